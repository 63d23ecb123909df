/*
 * Shows one mixed list of balance, category-header and shop-item rows in a RecyclerView.
 * getItemViewType maps each entry's class to type 0, 1 or 2, onCreateViewHolder maps that type
 * back to a holder, and onBindViewHolder casts the entry at the same position to match that
 * holder. Clicks go from the holders to the fragment through the Callbacks interface.
 */
package app.store

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.StoreCategoryFragment
import app.clicks.BalanceViewHolder
import app.clicks.BalanceViewHolder.BalanceItem
import connectivity.ListAdapterBase
import ru.dalmenix.search2.data.shop.ShopCategoryData
import ru.dalmenix.search2.data.shop.ShopItemData

class ShopCategoryAdapter(
    private val spanCount: Int,
    private val itemCallback: StoreCategoryFragment,
    private val headerCallback: StoreCategoryFragment,
) : ListAdapterBase<RecyclerView.ViewHolder>() {
    /**
     * A header takes its text from title, or from titleRes when title is null. When categories is
     * non-null, the header opens a drop-down.
     */
    class CategoryHeader(val title: String?,
                         @StringRes val titleRes: Int?,
                         val categories: List<ShopCategoryData>?,
    )
    class ItemRow(val item: ShopItemData)

    /**
     * Callers fill this list directly. Every entry must be a BalanceItem, CategoryHeader or
     * ItemRow, because any other entry makes getItemViewType throw for that position.
     */
    val items = ArrayList<Any>()

    override fun getItemCount(): Int = items.size

    // 0 = balance, 1 = category header, 2 = shop item
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is BalanceItem -> 0
            is CategoryHeader -> 1
            is ItemRow -> 2
            else -> throw IllegalStateException("item is null for position = $position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryHeaderHolder -> {
                val header = items[position] as CategoryHeader
                // If both title and titleRes are null, the text is set to null and the header
                // shows nothing.
                holder.titleView.text = header.title ?: header.titleRes?.let(holder.itemView.resources::getString)
                // Both branches set the listener and the icon, because a recycled holder would
                // otherwise keep the drop-down state from the header it showed before.
                if (header.categories != null) {
                    holder.titleGroup.setOnClickListener(HeaderClickListener(holder, header))
                    holder.dropDownIcon.isVisible = true
                } else{
                    holder.titleGroup.setOnClickListener(null)
                    holder.dropDownIcon.isVisible = false
                }
            }
            is ShopItemHolder -> {
                val row = items[position] as ItemRow
                // The row is stored on the holder so that ItemClickListener can read the item when
                // it is clicked.
                holder.data = row
                holder.titleView.text = row.item.title
                holder.priceView.text = row.item.price.toString()
                holder.imageBinder.loadUrl(row.item.url)
                holder.spanHelper.applyGridMargins(holder.itemView, holder.root)
            }
            is BalanceViewHolder -> {
                val balanceItem = items[position] as BalanceItem
                holder.balanceText.text = balanceItem.amount.toString()
                holder.fullUpButton.isEnabled = animated
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only the balance holder gets headerCallback; the header and item holders both get
            // itemCallback.
            0 -> BalanceViewHolder(parent, headerCallback)
            1 -> CategoryHeaderHolder(parent, itemCallback)
            2 -> ShopItemHolder(parent, spanCount, itemCallback)
            else -> error("no such view type")
        }
    }

    /**
     * Implemented by StoreCategoryFragment. onCategoryClick receives the header's anchor view so
     * that a drop-down can be placed against it.
     */
    interface Callbacks {
        fun onItemClick(item: ShopItemData)
        fun onCategoryClick(anchor: View, categories: List<ShopCategoryData>?)
    }
}
