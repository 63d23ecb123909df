/*
 * Adapter for a horizontal strip of shop items, each showing an image, a title and a price; a tap
 * sends the bound item to the callback. As in CategoriesAdapter, updateData replaces the list and
 * redraws all rows, and each holder remembers its last item for its click listener. Images load
 * through PlaceholderImageTarget, so the preparing and error states show the empty album drawable.
 */
package ru.dalmenix.search2.activities.store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.feeds.utils.ContextUtils
import ru.dalmenix.search2.activities.store.PlaceholderImageTarget
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.widgets.TaborImageView

class StoreItemsAdapter(
    private val callback: (ShopItemData) -> Unit
) : RecyclerView.Adapter<StoreItemsAdapter.StoreItemsHolder>() {

    private var items = ArrayList<ShopItemData>()

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateData(items: List<ShopItemData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreItemsHolder {
        return StoreItemsHolder(parent, callback)
    }

    override fun onBindViewHolder(holder: StoreItemsHolder, position: Int) {
        holder.bind(items[position])
    }

    class StoreItemsHolder(
        parent: ViewGroup,
        callback: (ShopItemData) -> Unit,
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_store_item,
            parent,
            false
        )
    ) {
        private lateinit var data: ShopItemData

        private val tivImage: TaborImageView = itemView.findViewById(R.id.tivImage)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        private val imageTarget: PlaceholderImageTarget = PlaceholderImageTarget(tivImage)

        init {
            val context = parent.context
            // Rounds the image corners by 12 dp, converted to pixels for this context.
            tivImage.setCornerRadius(ContextUtils.dpToPx(context, 12))
            itemView.setOnClickListener { callback.invoke(data) }
        }

        fun bind(data: ShopItemData) {
            this.data = data
            tvTitle.text = data.title
            // The price is shown as the bare number from the data, with no currency or other
            // formatting.
            tvPrice.text = data.price.toString()
            imageTarget.loadUrl(data.url)
        }
    }
}
