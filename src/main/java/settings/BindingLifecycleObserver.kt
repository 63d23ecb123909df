/*
 * Ties a cached view binding to the fragment's view lifecycle: on destroy it unregisters itself
 * and nulls the binding, so the next view gets bound afresh.
 */
package settings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver(
    @JvmField val fragment: MessagesSettingsFragment,
    @JvmField val bindingHolder: MessagesSettingsFragment.BindingLazy,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingHolder.cachedBinding = null
    }
}
