/*
 * Appends each emitted batch to the end of the feed adapter's list.
 */
package app.feed3

import androidx.lifecycle.Observer

class AddedItemsObserver(
    private val fragment: MyFeedsFragment
) : Observer<List<Any>?> {

    override fun onChanged(value: List<Any>?) {
        val adapter = fragment.adapter
        val items = value ?: emptyList()
        val values = adapter.values
        values.addAll(items)
        // Start is the old size: 5 existing plus 3 new gives 8 - 3 = 5.
        adapter.notifyItemRangeInserted(values.size - items.size, items.size)
    }
}
