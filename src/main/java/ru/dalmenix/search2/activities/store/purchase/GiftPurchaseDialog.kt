/*
 * Shows a confirmation dialog for buying a shop gift. onCreateDialog reads a ShopItemData from the
 * fragment arguments that newInstance stores, fills the title, price, description and image views,
 * and wraps them in an AlertViewDialog. Tapping the purchase button sends the item back through
 * setResult with a purchase flag, then dismisses the dialog.
 */
package ru.dalmenix.search2.activities.store.purchase

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.store.PlaceholderImageTarget
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.dialogs.AlertViewDialog
import ru.dalmenix.search2.setResult
import ru.dalmenix.search2.widgets.TaborImageView

class GiftPurchaseDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_gift_purchase_dialog, null)
        // If the arguments or the item are missing, an item built from zero and empty values is
        // used, so the dialog can still be built.
        val data = arguments?.getParcelable<ShopItemData>(EXTRA_ITEM) ?: ShopItemData.getData(0, "", 0, 0, "", "")

        view.findViewById<TextView>(R.id.tvGiftTitle).apply {
            // TextUtils.isEmpty also treats a null title as empty, so the view is hidden instead
            // of left blank.
            if (TextUtils.isEmpty(data.title)) {
                visibility = View.GONE
            } else
                text = data.title
        }

        view.findViewById<TextView>(R.id.tvGiftPriceTitle).apply {
            text = getString(R.string.store_price)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.tabor_gifts_item_text_color))
        }

        view.findViewById<TextView>(R.id.tvGiftPrice).apply {
            text = data.price.toString()
        }

        view.findViewById<TextView>(R.id.tvDescription).apply {
            if (TextUtils.isEmpty(data.description)) {
                visibility = View.GONE
            } else {
                text = data.description
            }
        }

        view.findViewById<TaborImageView>(R.id.tivGiftImage).apply {
            setCornerRadius(0.0f)
            scaleType = ImageView.ScaleType.FIT_CENTER
            PlaceholderImageTarget(this).loadUrl(data.url)
        }

        view.findViewById<View>(R.id.bwPurchase).setOnClickListener {
            // The bundle holds both the purchase flag and the item itself, so the receiver knows
            // which item was confirmed.
            setResult(bundleOf(
                    EXTRA_PURCHASE to true,
                    EXTRA_ITEM to data))
            dismiss()
        }

        return AlertViewDialog(view.context).apply {
            setHeaderTitle(getString(R.string.store_gift_purchase_title))
            setContent(view)
            setContentPadding(0, 0, 0, 0)
        }
    }

    companion object {
        const val EXTRA_ITEM = "extra.ITEM"
        const val EXTRA_PURCHASE = "extra.PURCHASE"

        /**
         * Use this factory so the item sits under EXTRA_ITEM, the key onCreateDialog reads, and
         * stays in the fragment arguments when the fragment is recreated.
         */
        fun newInstance(item: ShopItemData) = GiftPurchaseDialog().apply {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_ITEM, item)
            arguments = bundle
        }
    }
}
