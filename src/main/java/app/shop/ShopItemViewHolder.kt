/*
 * Inflates one shop item cell, wires its click listener once at construction, and refreshes the
 * title, price, image and margins on every bind. The spanCount given at construction goes into a
 * GridMarginHelper that is applied to itemView and root on each bind. The item's url is handed to
 * a PhotoImageTarget built around the image. Clicks reach the callback through ItemClickListener,
 * which reads item back at click time.
 */
package app.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shop.gift.GridMarginHelper
import app.shop.gift.PhotoImageTarget
import mint.dating.R
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.widgets.TaborImageView

class ShopItemViewHolder(parent: ViewGroup, spanCount: Int, callback: ItemClickCallback)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.item_store_item_category, parent, false)) {

    private val image: TaborImageView = itemView.findViewById(R.id.tivImage)
    private val root: FrameLayout = itemView.findViewById(R.id.vgRoot)
    private val title: TextView = itemView.findViewById(R.id.tvTitle)
    private val price: TextView = itemView.findViewById(R.id.tvPrice)
    private val target: PhotoImageTarget
    private val decorator: GridMarginHelper
    /**
     * Set only in bind; a click that arrives before the first bind reads it uninitialized and
     * throws.
     */
    lateinit var item: ShopItemData
    init {
        val priceText: TextView = itemView.findViewById(R.id.tvPriceText)
        target = PhotoImageTarget(image)
        decorator = GridMarginHelper(spanCount)
        val context = itemView.context
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setCornerRadius(0f)
        // Registered once per holder, not per bind, so a recycled holder reports whichever item it
        // was last bound to.
        root.setOnClickListener(ItemClickListener(callback, this))
        priceText.text = context.getString(R.string.store_bought_price)
        priceText.setTextColor(context.getColor(R.color.tabor_gifts_item_secondary_text_color))
    }

    fun bind(item: ShopItemData) {
        this.item = item
        title.text = item.title
        price.text = item.price.toString()
        target.loadUrl(item.url)
        decorator.applyGridMargins(itemView, root)
    }

    interface ItemClickCallback {
        fun onItemClick(item: ShopItemData)
    }
}
