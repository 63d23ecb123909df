/*
 * Replaces the adapter's rows with the emitted list: it clears and refreshes, then inserts the new
 * rows from position 0, and a null list leaves the adapter empty.
 */
package app.elvolix

import androidx.lifecycle.Observer

class RatingReplaceAction(private val fragment: FenbefenRatingFragment) : Observer<List<Any>?> {
    override fun onChanged(list: List<Any>?) {
        fragment.mAdapter.apply {
            items.clear()
            notifyDataSetChanged()
        }
        fragment.mAdapter.apply {
            val items = list ?: emptyList()
            this.items.addAll(items)
            notifyItemRangeInserted(this.items.size - items.size, items.size)
        }
    }
}
