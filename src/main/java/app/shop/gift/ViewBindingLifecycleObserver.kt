/*
 * On view lifecycle destroy, unregisters itself and clears the fragment's cached binding so the
 * next view gets rebound.
 */
package app.shop.gift

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewBindingLifecycleObserver(val fragment: StoreFragment, val viewBindingLazy: StoreFragment.ViewBindingLazy) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        viewBindingLazy.binding = null
    }
}
