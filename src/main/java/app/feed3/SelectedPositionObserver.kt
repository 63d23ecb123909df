/*
 * Removes the adapter row at each emitted position, passing -1 for null.
 */
package app.feed3

import androidx.lifecycle.Observer

class SelectedPositionObserver(
    private val fragment: MyFeedsFragment
) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        fragment.adapter.removeItem(value ?: -1)
    }
}
