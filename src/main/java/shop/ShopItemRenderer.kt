package shop

import android.view.View
import app.imagetargets.ImageViewTarget
import databinding.UserGiftShopItemBinding
import ru.dalmenix.search2.data.shop.ShopItemData

/**
 * Shows a shop item in its card: picture, title and price. An empty title hides its line.
 */
class ShopItemRenderer {

    fun render(binding: UserGiftShopItemBinding, item: ShopItemData) {
        binding.titleText.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.titleText.text = item.title
        binding.priceText.text = item.price.toString()
        ImageViewTarget(binding.itemImage).loadUrl(item.url.orEmpty())
    }
}
