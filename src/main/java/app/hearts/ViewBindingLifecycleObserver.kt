/*
 * Drops the fragment's cached view binding when the view lifecycle is destroyed, so the next
 * access binds the new view.
 */
package app.hearts

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewBindingLifecycleObserver(
    private val fragment: YourHeartFragment,
    private val bindingHolder: YourHeartFragment.FragmentBindingLazy
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingHolder.binding = null
    }
}
