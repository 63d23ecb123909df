/*
 * Clears the fragment's cached binding when the view lifecycle is destroyed and then detaches
 * itself, so each new view binds afresh.
 */
package app.gifts2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewBindingCleaner(
    val fragment: UserGiftFragment,
    val bindingLazy: UserGiftFragment.BindingLazy
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingLazy.cached = null
    }
}
