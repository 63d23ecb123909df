/*
 * On true, adds a new FeedScrollListener to the feed container; on false or null, clears every
 * scroll listener on it.
 */
package app.ui.profile

import androidx.lifecycle.Observer

internal class FeedScrollObserver(private val fragment: UserFeedsFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        // Each repeated true emission adds another listener, because nothing removes the previous
        // one first.
        if (t == true) fragment.bindingDelegate.value.feedsContainer.addOnScrollListener(
            fragment.FeedScrollListener()
        )
        else fragment.bindingDelegate.value.feedsContainer.clearOnScrollListeners()

    }
}
