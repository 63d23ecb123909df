/*
 * Clears the location fragment's cached binding when the view lifecycle is destroyed, so the next
 * view gets a fresh bind.
 */
package registration2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver(
    private val fragment: RegistrationLocationFragment,
    private val bindingLazy: RegistrationLocationFragment.BindingLazy
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Removes itself first, so each view lifecycle triggers this once and the next lazy access
        // can register a new observer.
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingLazy.cached = null
    }
}
