/*
 * Clears the cached binding of a RegistrationMainFragment.BindingLazy when the view lifecycle is
 * destroyed, after unregistering itself from that lifecycle.
 */
package registration2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver2(private val fragment: RegistrationMainFragment, private val bindingHolder: RegistrationMainFragment.BindingLazy) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingHolder.binding = null
    }
}
