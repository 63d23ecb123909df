/*
 * Adapter for a list of shop categories, each shown as a picture with a title; a tap passes the
 * bound category to the constructor's callback. updateData swaps the whole list and redraws every
 * row. Each holder keeps the last category it was bound to, so its click listener, which is set
 * once at creation, reports the category the row currently shows.
 */
package ru.dalmenix.search2.activities.store.adapter

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.utils.targets.TaborImageTarget
import ru.dalmenix.search2.data.shop.ShopCategoryData
import ru.dalmenix.search2.widgets.TaborImageView

class CategoriesAdapter(
    private val callback: (ShopCategoryData) -> Unit
) : RecyclerView.Adapter<CategoriesAdapter.CategoryHolder>() {

    private var items = ArrayList<ShopCategoryData>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter until the next call.
     */
    fun updateData(items: List<ShopCategoryData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        return CategoryHolder(parent, callback)
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        holder.bind(items[position])
    }

    class CategoryHolder(
        parent: ViewGroup,
        callback: (ShopCategoryData) -> Unit,
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_store_category_item,
            parent,
            false
        )
    ) {
        /**
         * bind must set this before the row can be clicked, because the click listener reads it.
         */
        private lateinit var data: ShopCategoryData

        private val tivImage: TaborImageView = itemView.findViewById(R.id.tivImage)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val vgRipple: ViewGroup = itemView.findViewById(R.id.vgRipple)
        private val imageTarget: TaborImageTarget = TaborImageTarget(tivImage)

        init {
            tivImage.scaleType = ImageView.ScaleType.FIT_CENTER
            setLightRippleColor()
            tivImage.setCornerRadius(0f)
            itemView.setOnClickListener { callback.invoke(data) }
        }

        private fun setLightRippleColor() {
            // Only a RippleDrawable background is recoloured; any other background keeps whatever
            // ripple the layout defines.
            val rippleDrawable = vgRipple.background as? RippleDrawable
            rippleDrawable?.setColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(
                            android.R.attr.state_enabled
                        )
                    ),
                    intArrayOf(
                        ContextCompat.getColor(itemView.context, R.color.taborWhite100_op30)
                    )
                )
            )
        }

        fun bind(data: ShopCategoryData) {
            this.data = data
            tvTitle.text = data.title
            imageTarget.load(data.url)
        }
    }
}
