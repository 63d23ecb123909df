/*
 * Mixes a header row and shop item rows in one list, with one fragment supplying both click
 * callbacks. items is a public list, so whoever changes it must also notify the adapter.
 */
package app.ui.listeners

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.error.SelectGiftFragment
import app.shop.ShopItemViewHolder
import ru.dalmenix.search2.data.shop.ShopItemData

class GiftSelectAdapter(
        val spanCount: Int,
        val headerCallback: SelectGiftFragment,
        val itemCallback: SelectGiftFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds HeaderItem and ShopItemData entries only; any other object makes getItemViewType
     * throw.
     */
    val items = ArrayList<Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is HeaderItem -> 0
            is ShopItemData -> 1
            else -> error("item is null for position = $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> GiftHeaderViewHolder(parent, headerCallback)
        // spanCount is passed through to each item holder.
        1 -> ShopItemViewHolder(parent, spanCount, itemCallback)
        else -> error("no such view type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Header rows need no binding because their click handler is set once when the holder is
        // built.
        if (holder is ShopItemViewHolder) {
            holder.bind(item as ShopItemData)
        }
    }

    class HeaderItem

    interface StoreClickListener {
        fun onStoreClick()
    }
}
