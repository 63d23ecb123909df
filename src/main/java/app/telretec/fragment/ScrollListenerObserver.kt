/*
 * Adds a new paging scroll listener to the gifts list on true; false or null clears every scroll
 * listener on it.
 */
package app.telretec.fragment

import androidx.lifecycle.Observer

class ScrollListenerObserver constructor(private val fragment: BoughtGiftsFragment) : Observer<Boolean?> {
    override fun onChanged(isScrollable: Boolean?) {
        if (isScrollable == true) {
            fragment.binding.value.rvBoughtGifts.addOnScrollListener(fragment.PagingScrollListener())
        } else {
            fragment.binding.value.rvBoughtGifts.clearOnScrollListeners()
        }
    }
}
