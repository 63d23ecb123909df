/*
 * Swaps a single feed entry for the item carried in an emitted (position, item) pair; null does
 * nothing.
 */
package app.feed3

import androidx.lifecycle.Observer
import kotlin.Pair

class ItemChangedObserver(
    private val fragment: MyFeedsFragment
) : Observer<Pair<Int, Any>?> {

    override fun onChanged(value: Pair<Int, Any>?) {
        if (value != null) {
            val adapter = fragment.adapter
            val index = value.first
            val item = value.second
            val values = adapter.values
            // Replace the item in place when the position is valid
            if (index >= 0 && index < values.size) {
                // Removing then reinserting at one index keeps the list size, so a change
                // notification fits.
                values.removeAt(index)
                values.add(index, item)
                adapter.notifyItemChanged(index)
            }
        }
    }
}
