/*
 * Clears the fragment's cached view binding when the view lifecycle ends, and unregisters itself,
 * so the next view gets a fresh binding.
 */
package app.ui.profile

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class BindingLifecycleObserver(private val fragment: UserFeedsFragment, private val bindingLazy: UserFeedsFragment.ViewBindingLazy) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingLazy.cachedBinding = null
    }
}
