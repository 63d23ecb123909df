/*
 * Clears the fragment's cached view binding when the view lifecycle is destroyed, after
 * unregistering itself, so that the next view gets a new observer and a new binding.
 */
package app.gifts3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class BindingLifecycleObserver(private val fragment: UserGiftsFragment,
                                       private val bindingHolder : UserGiftsFragment.ViewBindingLazy) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingHolder.binding = null
    }
}
