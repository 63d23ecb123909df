/*
 * Shows one bought gift as a grid cell: the constructor inflates the item layout and sets up fixed
 * parts such as the price caption, and `bind` fills in title, price and image for a
 * `ShopItemData`. A tap on the root view sends the bound item to `Callback`, and the margins
 * helper, built from the column count, is applied on every bind.
 */
package ru.dalmenix.search2.activities.store.bought.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.store.PlaceholderImageTarget
import ru.dalmenix.search2.activities.store.ViewHolderMarginsHelper
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.widgets.TaborImageView

class BoughtGiftHolder(
    parent: ViewGroup,
    columnCount: Int,
    callback: Callback
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_store_item_category, parent, false)
) {

    interface Callback {
        fun onGiftClick(gift: ShopItemData)
    }

    private val tivImage = itemView.findViewById<TaborImageView>(R.id.tivImage)
    private val vgRoot = itemView.findViewById<FrameLayout>(R.id.vgRoot)
    private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
    private val tvPriceText = itemView.findViewById<TextView>(R.id.tvPriceText)
    private val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)

    private val imageTarget = PlaceholderImageTarget(tivImage)
    private var bindHelper = ViewHolderMarginsHelper(columnCount)

    /**
     * `bind` must run before any tap is handled, because the click listener reads this property.
     */
    private lateinit var data: ShopItemData

    init {
        val context = itemView.context

        tivImage.scaleType = ImageView.ScaleType.FIT_CENTER
        tivImage.setCornerRadius(0f)

        // The lambda reads `data` when the tap happens, not when the listener is set, so a
        // recycled holder reports the item it was last bound to.
        vgRoot.setOnClickListener { callback.onGiftClick(data) }

        tvPriceText.text = context.getString(R.string.store_bought_price)

        ContextCompat.getColor(context, R.color.tabor_gifts_item_secondary_text_color).apply {
            tvPriceText.setTextColor(this)
        }
    }

    fun bind(data: ShopItemData) {

        this.data = data

        tvTitle.text = data.title
        tvPrice.text = data.price.toString()
        imageTarget.loadUrl(data.url)

        // This runs on every bind, not once in `init`, so each reuse of the holder applies the
        // helper to the current views again.
        bindHelper.addMarginsMakeListener(itemView, vgRoot)
    }
}
