/*
 * Inflates one store section: a title bar with a count, a show-all link and an optional drop-down,
 * above a horizontal ItemAdapter strip. Views are looked up once here, and StoreAdapter sets data,
 * texts, strip items and the title bar's listener on each full bind. Item taps, show-all taps and
 * idle scrolls reach StoreCallbacks.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import app.shop.gift.StoreFragment
import app.clicks.StoreAdapter.SectionItem
import app.clicks.StoreAdapter.StoreCallbacks

class SectionViewHolder(
    parent: ViewGroup,
    callback: StoreFragment
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_items, parent, false)) {
    /**
     * StoreFragment is kept under its StoreCallbacks type, so the listeners can reach it without
     * knowing the fragment.
     */
    val callbacks: StoreCallbacks = callback
    val titleContainer: ViewGroup
    val titleView: TextView
    val countView: TextView
    val itemsList: RecyclerView
    val itemAdapter: ItemAdapter
    /**
     * Set only in StoreAdapter's full bind, and read by SectionClickListener and
     * SectionScrollListener, so it must be bound before either of them fires.
     */
    lateinit var data: SectionItem
    val dropDownIcon: ImageView
    val anchorView: View
    val titleSelectable: View

    init {
        titleContainer = itemView.findViewById(R.id.vgTitle)
        titleView = itemView.findViewById(R.id.tvTitle)
        countView = itemView.findViewById(R.id.tvCount)
        val showAll = itemView.findViewById<TextView>(R.id.tvShowAll)
        itemsList = itemView.findViewById(R.id.rvItems)
        dropDownIcon = itemView.findViewById(R.id.ivDropDown)
        // Handed to onCategoryMoreClick as the anchor when the title bar is tapped.
        anchorView = itemView.findViewById(R.id.vAnchor)
        titleSelectable = itemView.findViewById(R.id.vTitleSelectable)
        showAll.setOnClickListener(SectionClickListener(this))
        val context = itemView.context
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemsList.layoutManager = layoutManager
        itemAdapter = ItemAdapter { item -> callbacks.onItemClick(item) }
        itemsList.adapter = itemAdapter
        itemsList.addOnScrollListener(SectionScrollListener(layoutManager, this))
    }
}
