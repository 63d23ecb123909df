/*
 * Clears the fragment's cached binding and unregisters itself once the observed view lifecycle
 * reaches destroy, so no binding outlives its view.
 */
package app.feed3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class BindingLifecycleObserver(
    private val fragment: MyFeedsFragment,
    private val bindingHolder: MyFeedsFragment.BindingHolder
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingHolder.cachedBinding = null
    }
}
