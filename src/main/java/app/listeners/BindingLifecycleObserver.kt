/*
 * When the view lifecycle ends, unregisters itself and clears the cached binding, so the next
 * access binds the new view.
 */
package app.listeners

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver(val fragment : NewCouplesFragment, val binding : NewCouplesFragment.BindingLazy) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        binding.binding = null
    }
}
