/*
 * Adds a new scroll listener to the feed list on true and clears all its scroll listeners
 * otherwise.
 */
package app.feed3

import androidx.lifecycle.Observer

class ScrollListenerObserver(
    private val fragment: MyFeedsFragment
) : Observer<Boolean> {

    override fun onChanged(value: Boolean?) {
        if (value == true) {
            fragment.binding.recyclerView.addOnScrollListener(fragment.ScrollListener())
        } else {
            fragment.binding.recyclerView.clearOnScrollListeners()
        }
    }
}
