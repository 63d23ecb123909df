/*
 * Switches the feed between its empty-state presentation and normal content from a boolean: for
 * true, portrait shows a separate layout while landscape appends a placeholder row, and the
 * create-post button is hidden or shown to match.
 */
package app.feed3

import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.Observer
import feed.adapter.FeedAdapter

class LoadingStateObserver(
    private val fragment: MyFeedsFragment
) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        // Yields -1 when no placeholder row is in the list.
        val loadingItemPosition = fragment.adapter.values.indexOfFirst {
            it is FeedAdapter.EmptyFeedItem
        }
        // Hidden first so only the portrait true case leaves it visible.
        fragment.binding.emptyStateLayout.visibility = View.GONE
        if (value == true) {
            val orientation = fragment.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                fragment.adapter.removeItem(loadingItemPosition)
                fragment.binding.emptyStateLayout.visibility = View.VISIBLE
            } else {
                // In landscape the placeholder is appended as a list item instead
                val adapter = fragment.adapter
                val values = adapter.values
                val item = FeedAdapter.EmptyFeedItem()
                val position = values.size
                // Adds the row only if none exists, so repeated true emissions don't stack
                // placeholders.
                if (loadingItemPosition == -1 && position >= 0 && position <= values.size) {
                    values.add(position, item)
                    adapter.notifyItemInserted(position)
                }
            }
            // The empty view has its own create-post button, so the floating one hides.
            fragment.binding.createPostFab.hide()
        } else {
            fragment.adapter.removeItem(loadingItemPosition)
            fragment.binding.createPostFab.show()
        }
    }
}
