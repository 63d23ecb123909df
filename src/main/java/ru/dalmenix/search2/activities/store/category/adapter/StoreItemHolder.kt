/*
 * Shows one store item cell in a grid: title, price and image for the bound item, with a tap
 * reporting that item through the adapter callback. Settings that never change per item are
 * applied once in init, while bind fills the per-item text, starts the image load through a
 * placeholder target and hands the views to the margins helper built from the column count.
 */
package ru.dalmenix.search2.activities.store.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.store.PlaceholderImageTarget
import ru.dalmenix.search2.activities.store.ViewHolderMarginsHelper
import ru.dalmenix.search2.widgets.TaborImageView

@StabilityInferred(parameters = 0)
class StoreItemHolder(
    parent: ViewGroup,
    columnCount: Int,
    callback: StoreCategoryAdapter.Callback,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_item_category, parent, false)) {

    /**
     * Set by bind and read by the click listener, so a tap always reports the most recently bound
     * item, even after the holder is recycled.
     */
    private lateinit var data: StoreCategoryAdapter.StoreItemData

    private val tivImage: TaborImageView = itemView.findViewById(R.id.tivImage)
    private val vgRoot: FrameLayout = itemView.findViewById(R.id.vgRoot)
    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    private val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
    private val tvPriceText: TextView = itemView.findViewById(R.id.tvPriceText)
    private val imageTarget: PlaceholderImageTarget = PlaceholderImageTarget(tivImage)
    private var bindHelper: ViewHolderMarginsHelper = ViewHolderMarginsHelper(columnCount)

    init {
        val context = itemView.context

        itemView.setOnClickListener {
            callback.onGiftClick(data.item)
        }

        // The image shows the whole picture without cropping and with square corners.
        tivImage.scaleType = ImageView.ScaleType.FIT_CENTER
        tivImage.setCornerRadius(0f)

        tvPriceText.text = context.getString(R.string.store_price)
        tvPriceText.setTextColor(ContextCompat.getColor(context, R.color.tabor_gifts_item_text_color))
    }

    fun bind(data: StoreCategoryAdapter.StoreItemData) {
        this.data = data

        tvTitle.text = data.item.title
        tvPrice.text = data.item.price.toString()
        imageTarget.load(data.item.url)
        // Called on every bind with this holder's item view and root frame; the helper itself is
        // created once per holder from columnCount.
        bindHelper.addMarginsMakeListener(itemView, vgRoot)
    }
}
