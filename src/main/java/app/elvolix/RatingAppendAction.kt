/*
 * Appends each emitted page to the adapter's rows and notifies only that range, which starts at
 * the old size; a null list adds nothing.
 */
package app.elvolix

import androidx.lifecycle.Observer

class RatingAppendAction(private val fragment: FenbefenRatingFragment) : Observer<List<Any>?> {
    override fun onChanged(list: List<Any>?) {
        fragment.mAdapter.apply {
            val items = list ?: emptyList()
            this.items.addAll(items)
            notifyItemRangeInserted(this.items.size - items.size, items.size)
        }
    }
}
