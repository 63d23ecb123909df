/*
 * Holder for one store section: a titled header with an item count and a "show all" link, above a
 * nested horizontal list fed by StoreItemsAdapter. Taps on items, on "show all" and on the header
 * are forwarded to StoreAdapter.Callback. The header opens postcard selection only when the bound
 * data carries postcards. bind must run before any tap, because the listeners read the bound data.
 */
package ru.dalmenix.search2.activities.store.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.data.shop.ShopItemData

class StoreItemsHolder(
    parent: ViewGroup,
    callback: StoreAdapter.Callback
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_store_items,
        parent,
        false
    )
) {
    /**
     * Internal so that code in this module, such as ItemsScrollListener, which receives this
     * holder, can read the bound data and the callback.
     */
    internal lateinit var data: StoreAdapter.StoreItemsData
    internal val callback: StoreAdapter.Callback = callback

    private val vgTitle: ViewGroup = itemView.findViewById(R.id.vgTitle)
    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    private val tvCount: TextView = itemView.findViewById(R.id.tvCount)
    private val tvShowAll: TextView = itemView.findViewById(R.id.tvShowAll)
    private val rvItems: RecyclerView = itemView.findViewById(R.id.rvItems)
    private val ivDropDown: ImageView = itemView.findViewById(R.id.ivDropDown)
    private val vAnchor: View = itemView.findViewById(R.id.vAnchor)
    private val vTitleSelectable: View = itemView.findViewById(R.id.vTitleSelectable)

    private var adapter: StoreItemsAdapter

    init {
        tvShowAll.setOnClickListener { callback.onOpenAllGiftsClick(data.categoryType) }

        val manager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        rvItems.layoutManager = manager
        // The inner adapter lives as long as this holder; bind only refills it.
        adapter = StoreItemsAdapter { data: ShopItemData ->
            callback.onGiftClick(data)
        }
        rvItems.adapter = adapter
        rvItems.addOnScrollListener(ItemsScrollListener(manager, this))
    }

    fun bind(data: StoreAdapter.StoreItemsData) {
        this.data = data

        tvTitle.text = itemView.resources.getString(data.titleRes)
        tvCount.text = itemView.resources.getString(R.string.store_items_count, data.count)
        adapter.updateData(data.items)

        val postcards = data.postcards
        // Both branches set the listener and the visibilities, because a recycled holder keeps
        // whatever the previous bind left. Without the else branch, a section without postcards
        // could still show the dropdown and open the popup.
        if (postcards != null) {
            vgTitle.setOnClickListener {
                callback.onSelectPostcardClick(vAnchor, postcards)
            }

            ivDropDown.visibility = View.VISIBLE
            vTitleSelectable.visibility = View.VISIBLE
        } else {
            vgTitle.setOnClickListener(null)

            ivDropDown.visibility = View.GONE
            vTitleSelectable.visibility = View.GONE
        }
    }

    fun scrollTo(position: Int) {
        // The cast holds because init installs a LinearLayoutManager on rvItems.
        val layoutManager = rvItems.layoutManager as LinearLayoutManager
        layoutManager.scrollToPosition(position)
    }
}
