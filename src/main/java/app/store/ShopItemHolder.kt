/*
 * Inflates one shop-item grid cell and does its one-time setup when it is created. That setup
 * covers the image scale and corners, the fixed price label, a grid margin helper for the span
 * count, and a click listener. The adapter later sets data, title, price, image URL and margins on
 * every bind. The click listener reads data, so a click before the first bind would reach an
 * uninitialized lateinit property and throw.
 */
package app.store

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.StoreCategoryFragment
import app.shop.gift.PhotoImageTarget
import app.shop.gift.GridMarginHelper
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborImageView

class ShopItemHolder(parent: ViewGroup, spanCount: Int, callback: StoreCategoryFragment) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_store_item_category, parent, false),
    ) {

    /**
     * Set by ShopCategoryAdapter.onBindViewHolder and read by ItemClickListener when the cell is
     * clicked.
     */
    lateinit var data: ShopCategoryAdapter.ItemRow
    val root: FrameLayout = itemView.findViewById(R.id.vgRoot)
    val titleView: TextView = itemView.findViewById(R.id.tvTitle)
    val priceView: TextView = itemView.findViewById(R.id.tvPrice)
    val imageBinder: PhotoImageTarget
    val spanHelper: GridMarginHelper

    init {
        val image: TaborImageView = itemView.findViewById(R.id.tivImage)
        val priceText: TextView = itemView.findViewById(R.id.tvPriceText)
        val context = itemView.context

        imageBinder = PhotoImageTarget(image)
        spanHelper = GridMarginHelper(spanCount)
        // The listener keeps a reference to this holder, not to an item, so it always reports
        // whatever row was bound last.
        itemView.setOnClickListener(ItemClickListener(callback, this))
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setCornerRadius(0f)
        // The label text and color never change between binds, so they are set once here and not
        // in onBindViewHolder.
        priceText.text = context.getString(R.string.store_price)
        priceText.setTextColor(context.getColor(R.color.tabor_gifts_item_text_color))
    }
}
