/*
 * Feeds a section's horizontal strip of shop items. The owner refills the public items list. Each
 * bind shows the title, the price through toString and the image from its URL, and a tap hands the
 * holder's current item to the callback.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import mint.dating.R
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.widgets.TaborImageView
import app.shop.gift.PhotoImageTarget

class ItemAdapter(private val callback: (item: ShopItemData) -> Unit) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Filled by StoreAdapter on each full section bind; an empty list gives an empty strip.
     */
    val items = ArrayList<ShopItemData>()

    override fun getItemCount() = items.size
    
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val holder = viewHolder as ItemViewHolder
        val item = items[position]
        // ItemClickListener reads this at tap time, so it must be set before the holder can be
        // clicked.
        holder.item = item
        holder.title.text = item.title
        holder.price.text = item.price.toString()
        holder.imageWrapper.loadUrl(item.url)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ItemViewHolder(parent, callback)
    }

    class ItemViewHolder(
        parent: ViewGroup,
        callback: (item: ShopItemData) -> Unit,
    ) : ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_item, parent, false)) {

        lateinit var item: ShopItemData
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val price: TextView = itemView.findViewById(R.id.tvPrice)
        val imageWrapper: PhotoImageTarget

        init {
            val image = itemView.findViewById<TaborImageView>(R.id.tivImage)
            imageWrapper = PhotoImageTarget(image)
            // Density scales the corner radius below, so at density 2.0 it comes to 12 × 2.0 = 24
            // px.
            val context = parent.context
            // 12dp converted to pixels
            image.setCornerRadius(12 * context.resources.displayMetrics.density)
            itemView.setOnClickListener(ItemClickListener(callback, this))
        }
    }
}
