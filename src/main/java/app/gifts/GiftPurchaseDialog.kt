/*
 * Builds a purchase dialog for a shop gift taken from the arguments. onCreateDialog inflates the
 * layout and fills the title, price, description and image from the item. It then wires the
 * purchase button to ShopItemClickListener and puts the view into a TaborAlertDialog with no
 * content padding. Factory creates the dialog with the item stored under the key that
 * onCreateDialog reads, and onErrorStateChanged updates the kept purchase button.
 */
package app.gifts

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import connectivity.BaseConnectivityDialog
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import app.imagetargets.ImageLoaderTarget
import app.shop.gift.PhotoImageTarget
import mint.dating.R
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.widgets.TaborImageView

class GiftPurchaseDialog : BaseConnectivityDialog() {
    /**
     * Kept so that onErrorStateChanged can change it; null until onCreateDialog runs.
     */
    var purchaseButton: View? = null

    override fun onErrorStateChanged(error: Boolean) {
        purchaseButton?.isEnabled = error
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val root = LayoutInflater.from(context)
            .inflate(R.layout.fragment_gift_purchase_dialog, null)
        // Without the argument, a fallback item from ShopItemData.getData is used, so the layout
        // still fills.
        val item = arguments?.getParcelable<ShopItemData>("extra.ITEM")
            ?: ShopItemData.getData(0, "", 0, 0, "", "")
        val tvGiftTitle = root.findViewById<TextView>(R.id.tvGiftTitle)
        // TextUtils.isEmpty treats null and empty alike, hiding the view instead of showing blank
        // text.
        if (TextUtils.isEmpty(item.title)) tvGiftTitle.visibility = View.GONE else tvGiftTitle.text =
            item.title
        val tvGiftPriceTitle = root.findViewById<TextView>(R.id.tvGiftPriceTitle)
        tvGiftPriceTitle.text = getString(R.string.store_price)
        tvGiftPriceTitle.setTextColor(requireContext().getColor(R.color.tabor_gifts_item_text_color))
        root.findViewById<TextView>(R.id.tvGiftPrice).text = item.price.toString()
        val tvDescription = root.findViewById<TextView>(R.id.tvDescription)
        if (TextUtils.isEmpty(item.description)) tvDescription.visibility =
            View.GONE else tvDescription.text = item.description
        val tivGiftImage = root.findViewById<TaborImageView>(R.id.tivGiftImage)
        // No corner rounding and fit-center scaling, so the whole gift image is shown.
        tivGiftImage.setCornerRadius(0f)
        tivGiftImage.scaleType = ImageView.ScaleType.FIT_CENTER
        val ilt: ImageLoaderTarget = PhotoImageTarget(tivGiftImage)
        ilt.loadUrl(item.url)
        purchaseButton = root.findViewById(R.id.bwPurchase)
        purchaseButton?.setOnClickListener(ShopItemClickListener(this, item))
        val dialog = TaborAlertDialog(root.context)
        dialog.title = getString(R.string.store_gift_purchase_title)
        dialog.content = root
        dialog.setContentPadding(0, 0, 0, 0)
        return dialog
    }

    object Factory {
        @JvmStatic
        operator fun invoke(item: ShopItemData): GiftPurchaseDialog {
            val dialog = GiftPurchaseDialog()
            val arguments = Bundle()
            // This key must match the one onCreateDialog reads.
            arguments.putParcelable("extra.ITEM", item)
            dialog.arguments = arguments
            return dialog
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
