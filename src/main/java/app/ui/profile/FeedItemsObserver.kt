/*
 * Appends each emitted list to the fragment adapter's items and notifies only the new range; a
 * null emission appends nothing.
 */
package app.ui.profile

import androidx.lifecycle.Observer

internal class FeedItemsObserver(private val fragment: UserFeedsFragment) : Observer<List<Any>?> {
    override fun onChanged(t: List<Any>?) {
        val feedItems = t ?: listOf()
        fragment.adapter.apply {
            items.addAll(feedItems)
            // The start is the old size: with 5 items and 3 added, rows 5 to 7 are inserted.
            notifyItemRangeInserted(items.size - feedItems.size, feedItems.size)
        }
    }
}
