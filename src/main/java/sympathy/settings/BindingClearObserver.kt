/*
 * Watches the fragment's view lifecycle and, on destroy, removes itself and clears the binding
 * held by the delegate.
 */
package sympathy.settings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingClearObserver(
    private val fragment: SympathySettingsFragment,
    private val bindingHolder: ViewBindingDelegate,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        // With the binding null, the next access on a new view binds again and adds a fresh
        // observer.
        bindingHolder.binding = null
    }
}
