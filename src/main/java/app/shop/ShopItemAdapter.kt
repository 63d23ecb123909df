/*
 * Lists shop items from a mutable public list, with one ShopItemViewHolder per cell. The adapter's
 * constructor viewType is passed to each holder as its span count, and the type argument of
 * onCreateViewHolder is ignored.
 */
package app.shop

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.telretec.fragment.BoughtGiftsFragment
import ru.dalmenix.search2.data.shop.ShopItemData

class ShopItemAdapter(private val viewType: Int, private val listener: BoughtGiftsFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<ShopItemData>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because onCreateViewHolder only ever creates ShopItemViewHolder.
        val giftViewHodler = holder as ShopItemViewHolder
        val item = items[position]
        giftViewHodler.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return ShopItemViewHolder(parent, viewType, listener)
    }
}
