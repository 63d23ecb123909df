/*
 * At the end of the view lifecycle, unregisters itself and clears the lazy's binding, so the next
 * access binds the new view.
 */
package app.ui.profile3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver(
    private val fragment: HeartOfferedFragment,
    private val lazy: HeartOfferedFragment.ViewBindingLazy
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.apply { removeObserver(this@ViewLifecycleObserver) }
        lazy.binding = null
    }
}
