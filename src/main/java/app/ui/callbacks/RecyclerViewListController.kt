/*
 * Holds card list state for a RecyclerView and wires the view up when built: init sets a vertical
 * linear layout manager and a CardListAdapter given this controller.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cardbinding.CardListAdapter
import model.CardItem

class RecyclerViewListController(
    val recyclerView: RecyclerView,
) {
    @JvmField
    var items: List<CardItem> = emptyList()
    var selectedIndex: Int = 0
    var onRefreshCallback: () -> Unit = Empty

    init {
        val context = recyclerView.context

        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val adapter = CardListAdapter(this)
        recyclerView.adapter = adapter
    }

    fun getItems(): List<CardItem> = items

    /**
     * Default refresh callback that does nothing, so onRefreshCallback always has a callable
     * value.
     */
    private object Empty : () -> Unit {
        override fun invoke() {}
    }
}
