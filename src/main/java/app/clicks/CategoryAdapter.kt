/*
 * Feeds a horizontal strip of shop categories. The owner fills the public categories list and
 * calls notifyDataSetChanged. onBindViewHolder then copies each category's title and image URL
 * into a recycled holder. A tap reports the holder's current category to the callback given at
 * construction.
 */
package app.clicks

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.imagetargets.TaborImageViewBitmapTarget
import mint.dating.R
import ru.dalmenix.search2.data.shop.ShopCategoryData
import ru.dalmenix.search2.widgets.TaborImageView

class CategoryAdapter(private val callback: (category: ShopCategoryData) -> Unit) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Owned and refilled by the caller: StoreAdapter clears it and adds new entries on each full
     * bind, and the adapter never changes it itself.
     */
    val categories = ArrayList<ShopCategoryData>()

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder.
        val holder = viewHolder as CategoryViewHolder
        val category = categories[position]
        // The click listener is created once per holder, so it reads this field at tap time and
        // reports whichever category the holder shows then.
        holder.category = category
        holder.title.text = category.title
        holder.imageWrapper.loadUrl(category.url)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return CategoryViewHolder(parent, callback)
    }

    class CategoryViewHolder(
        parent: ViewGroup,
        callback: (category: ShopCategoryData) -> Unit,
    ) : ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_category_item, parent, false)) {
        lateinit var category: ShopCategoryData
        val title: TextView
        val imageWrapper: TaborImageViewBitmapTarget

        init {
            val image = itemView.findViewById<TaborImageView>(R.id.tivImage)
            title = itemView.findViewById(R.id.tvTitle)
            val ripple = itemView.findViewById<ViewGroup>(R.id.vgRipple)
            imageWrapper = TaborImageViewBitmapTarget(image)
            // Category images are fitted whole and drawn with square corners, unlike the rounded
            // item images in ItemAdapter.
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            val rippleDrawable = ripple.background as? RippleDrawable
            // Ripple tint used while the item is enabled
            rippleDrawable?.setColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(itemView.context.getColor(R.color.taborWhite100_op30))
                )
            )
            image.setCornerRadius(0f)
            itemView.setOnClickListener(CategoryClickListener(callback, this))
        }
    }
}
