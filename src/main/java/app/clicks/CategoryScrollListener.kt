/*
 * Tells StoreCallbacks which category is first visible each time the strip's scrolling comes to
 * rest.
 */
package app.clicks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CategoryScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val callback: StoreAdapter.StoreCallbacks,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With no items, LinearLayoutManager returns NO_POSITION (-1), and that value is
            // passed on as is.
            val position = layoutManager.findFirstVisibleItemPosition()
            callback.onCategoryScrolled(position)
        }
    }
}
