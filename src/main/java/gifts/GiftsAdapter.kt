/*
 * Feeds a RecyclerView from a mixed list of header and gift entries. Each entry's class picks the
 * view type, and the view type picks the holder built in onCreateViewHolder. Binding then fills
 * the holder from the same entry. Clicks go straight from each GiftViewHolder to the
 * UserGiftsFragment callback.
 */
package gifts

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.gifts3.UserGiftsFragment

import mint.dating.R

import ru.dalmenix.search2.data.GiftData
import ru.dalmenix.structures.enums.Gender
class GiftsAdapter(
    val columns: Int,
    val callback: UserGiftsFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only HeaderItem and GiftItem belong here; any other entry makes getItemViewType throw.
     */
    val items = ArrayList<Any>()

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HeaderItem -> VIEW_HEADER
            is GiftItem -> VIEW_ITEM
            else -> error("item is null for position = $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_HEADER -> GiftHeaderViewHolder(parent)
            VIEW_ITEM -> GiftViewHolder(parent, columns, callback)
            else -> error("no such view type")
        }
    }

    /**
     * Left empty because binding happens in the payload overload below, which RecyclerView calls
     * for every bind; the payloads themselves are ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = items[position]
        when (holder) {
            is GiftHeaderViewHolder -> {
                item as HeaderItem
                // The count is converted to text and inserted into the gifts_list_title format
                // string.
                holder.title.text = holder.itemView.resources.getString(R.string.gifts_list_title, item.count.toString())
            }
            is GiftViewHolder -> {
                holder.onBind(item as GiftItem)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class HeaderItem(val count: Int)

    class GiftItem(
        val gift: GiftData,
        val isOwner: Boolean,
        val userName: String?,
        val gender: Gender,
    )

    private companion object {
        const val VIEW_HEADER = 0
        const val VIEW_ITEM = 1
    }

    interface GiftsCallback {
        fun onGiftClick(id: Long)
        fun onMakeGiftClick(id: Long)
        fun onUserNameClick(id: Long)
    }
}
