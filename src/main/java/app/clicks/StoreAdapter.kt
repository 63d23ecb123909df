/*
 * Drives the store's vertical list from mixed rows (BalanceItem, CategoriesUpdate, SectionItem and
 * FooterItem), each mapped to a view type and holder. Rows are only appended or replaced in place,
 * each change followed by its notify call. Full binds refill nested adapters and texts, while
 * ScrollPosition payloads only scroll a nested strip. Both callback parameters receive
 * StoreFragment, which must serve as BalanceCallback and StoreCallbacks.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import connectivity.ListAdapterBase
import mint.dating.R
import ru.dalmenix.search2.commands.GetShopItemsCommand.CategoryType
import ru.dalmenix.search2.data.shop.ShopCategoryData
import ru.dalmenix.search2.data.shop.ShopItemData
import app.shop.gift.StoreFragment
import app.clicks.BalanceViewHolder.BalanceItem

class StoreAdapter(
    private val categoryCallbacks: StoreFragment,
    private val itemCallbacks: StoreFragment,
) : ListAdapterBase<RecyclerView.ViewHolder>() {
    /**
     * Untyped rows: any object other than the four row classes makes getItemViewType throw.
     */
    private val rows = ArrayList<Any>()

    /** The rows as shown, in order. */
    val items: List<Any>
        get() = rows

    /** Scroll position of the categories strip; setting it moves the strip there. */
    var selectedPosition: Int = 0
        set(value) {
            field = value
            // The payload goes only to the first categories row; if none exists yet, only the
            // field changes.
            val index = rows.indexOfFirst { it is CategoriesUpdate }
            if (index != -1) notifyItemChanged(index, ScrollPosition(value))
        }

    /** Whether the store takes actions now; the balance row's refill button follows it. */
    private var storeEnabled = true

    override fun getItemCount(): Int = rows.size

    /** Appends rows as the store screen delivers them: header rows first, then the sections. */
    fun setItems(list: List<Any>) {
        // The start index is taken before adding, so the range is right: 3 rows plus 2 new ones
        // announces positions 3 and 4.
        val start = rows.size
        rows.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Appends one more loaded section. */
    fun updateSections(section: Any) {
        rows.add(section)
        // After the add, size - 1 is the new row's index, so 5 rows become 6 with the insert
        // announced at 5.
        notifyItemInserted(rows.size - 1)
    }

    /** Replaces the row at position, e.g. the balance row after the balance changed. */
    fun updateItem(position: Int, item: Any) {
        // Out-of-range positions are ignored rather than thrown.
        if (position !in rows.indices) return
        rows[position] = item
        notifyItemChanged(position)
    }

    fun setStoreEnabled(enabled: Boolean?) {
        // Only an explicit false disables the store; null and true both enable it.
        storeEnabled = enabled != false
        val index = rows.indexOfFirst { it is BalanceItem }
        // A full rebind of the balance row, with no payload, reapplies the button state.
        if (index != -1) notifyItemChanged(index)
    }

    /** Moves each section's strip to the scroll position saved for its category. */
    fun setPostcardSections(positions: Map<CategoryType, Int>?) {
        positions ?: return
        // Sections whose category is missing from the map are left alone, and each match gets a
        // scroll-only payload.
        rows.forEachIndexed { index, row ->
            if (row is SectionItem) positions[row.categoryType]?.let { notifyItemChanged(index, ScrollPosition(it)) }
        }
    }
    override fun getItemViewType(position: Int): Int {
        // The numbers 0 to 3 must match the branches of onCreateViewHolder.
        return when (val item = rows[position]) {
            is BalanceItem -> 0
            is CategoriesUpdate -> 1
            is SectionItem -> 2
            is FooterItem -> 3
            else -> throw IllegalStateException("item is null for position = $position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both callback fields hold StoreFragment, and the balance holder takes it as a
            // BalanceCallback.
            0 -> BalanceViewHolder(parent, itemCallbacks)
            1 -> CategoryRowViewHolder(parent, categoryCallbacks)
            2 -> SectionViewHolder(parent, categoryCallbacks)
            3 -> FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_store_footer,
                    parent,
                    false
                )
            )

            else -> error("no such view type")
        }
    }

    /**
     * Does all the binding, with or without payloads. notifyItemChanged(index) with no payload
     * arrives as an empty list and triggers a full rebind. Only the first payload is checked for
     * ScrollPosition, and footer holders match no branch.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>,
    ) {
        val item = rows[position]
        when (holder) {
            is BalanceViewHolder -> {
                val item = item as BalanceItem
                // The button is enabled only when animated and storeEnabled are both true, so
                // storeEnabled false keeps it disabled whatever animated is.
                val isEnabled = animated && storeEnabled
                holder.balanceText.text = item.amount.toString()
                holder.fullUpButton.isEnabled = isEnabled
            }

            is CategoryRowViewHolder -> {
                // A scroll-only update moves the strip, leaves its contents as they are and skips
                // the full bind.
                if (payloads.isNotEmpty() && payloads[0] is ScrollPosition) {
                    val position = (payloads[0] as ScrollPosition).position
                    val layoutManager = holder.categoryList.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPosition(position)
                    return
                }
                val row = item as CategoriesUpdate
                val adapter = holder.categoryAdapter
                // The entries are copied into the nested adapter's own list, so later changes to
                // row.categories show only after the next full bind.
                adapter.categories.clear()
                adapter.categories.addAll(row.categories)
                adapter.notifyDataSetChanged()
            }

            is SectionViewHolder -> {
                // The same payload rule as the categories row, applied to the section's item
                // strip.
                if (payloads.isNotEmpty() && payloads[0] is ScrollPosition) {
                    val position = (payloads[0] as ScrollPosition).position
                    val layoutManager = holder.itemsList.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPosition(position)
                    return
                }
                item as SectionItem
                holder.data = item
                holder.titleView.text = holder.itemView.resources.getString(item.titleRes)
                // Shows item.count, a separate field from items.size, through the
                // store_items_count format.
                holder.countView.text =
                    holder.itemView.resources.getString(R.string.store_items_count, item.count)
                val adapter = holder.itemAdapter
                adapter.items.clear()
                adapter.items.addAll(item.items)
                adapter.notifyDataSetChanged()
                // A non-null list, even an empty one, makes the title bar clickable and shows the
                // drop-down. Null clears the listener, so a recycled holder keeps none from a
                // previous section.
                if (item.categories != null) {
                    holder.titleContainer.setOnClickListener(
                        ShowAllClickListener(
                            holder, item.categories
                        )
                    )
                    holder.dropDownIcon.visibility = View.VISIBLE
                    holder.titleSelectable.visibility = View.VISIBLE
                } else {
                    holder.titleContainer.setOnClickListener(null)
                    holder.dropDownIcon.visibility = View.GONE
                    holder.titleSelectable.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Implemented by StoreFragment and called by the listeners and nested adapters in this
     * package.
     */
    interface StoreCallbacks {
        fun onCategoryClick(category: ShopCategoryData)
        fun onCategoryScrolled(position: Int)
        fun onSectionScrolled(position: Int, categoryType: CategoryType)
        fun onItemClick(item: ShopItemData)
        fun onShowAllClick(categoryType: CategoryType)
        fun onCategoryMoreClick(anchor: View, categories: List<ShopCategoryData>)
    }

    /**
     * One section row; null categories hide the drop-down and leave the title bar unclickable.
     */
    class SectionItem(
        val categoryType: CategoryType,
        @StringRes val titleRes: Int,
        val items: List<ShopItemData>,
        val count: Int,
        val categories: List<ShopCategoryData>?,
    ) {
    }

    /**
     * The categories strip row, whose list is copied into CategoryAdapter on each full bind.
     */
    class CategoriesUpdate(
        val categories: ArrayList<ShopCategoryData>
    )

    /**
     * A notifyItemChanged payload that tells a bound nested strip to scroll to position.
     */
    class ScrollPosition(val position: Int)

    class FooterItem()
}
