/*
 * Reacts to the first scroll event only: it detaches itself, compares the visible range with the
 * adapter's items, and posts one of two runnables to the view, choosing by whether the footer is
 * last and fully shown.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.FaqAdapter

class ScrollToLastItemListener(@JvmField val adapter: FaqAdapter, val view: View) : RecyclerView.OnScrollListener() {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)
		// Removing the listener first means later scrolls never repeat this check.
		recyclerView.removeOnScrollListener(this)
		val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
		val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
		val lastVisibleItemIndex = layoutManager.findLastCompletelyVisibleItemPosition()
		// The adapter must hold at least one item, because index size minus one is read.
		val lastItemIndex = adapter.items.size - 1
		val lastItem = adapter.items[lastItemIndex]
		if (firstVisibleItemIndex == 0 &&
			lastVisibleItemIndex == lastItemIndex &&
			lastItem is FaqAdapter.FaqFooterItem
		) {
			// every item, the footer included, already fits on the screen
			view.post(RemoveItemRunnable(this, lastVisibleItemIndex))
			view.visibility = View.VISIBLE
		} else {
			view.post(ReplaceItemRunnable(this, lastItemIndex))
		}
	}
}
