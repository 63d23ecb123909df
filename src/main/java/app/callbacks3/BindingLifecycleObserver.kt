/*
 * Clears the fragment's cached binding when the view lifecycle is destroyed, and removes itself
 * from that lifecycle so it runs once.
 */
package app.callbacks3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class BindingLifecycleObserver(private val fragment: StoreCategoryFragment, private val lazyBinding: BindingLazy) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        lazyBinding.binding = null
    }
}
