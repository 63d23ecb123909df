/*
 * Toggles paging on the list: true adds another scroll listener, while false or null clears every
 * scroll listener.
 */
package app.listeners

import androidx.lifecycle.Observer

class ScrollPagingObserver(val fragment : NewCouplesFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.binding.newCouplesList.apply { if (value ?: false) addOnScrollListener(app.listeners.PagingScrollListener()) else clearOnScrollListeners() }
    }
}
