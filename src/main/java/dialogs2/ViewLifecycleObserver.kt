/*
 * Clears the fragment's cached view binding and unregisters itself when the view lifecycle is
 * destroyed, so the next view gets a fresh binding.
 */
package dialogs2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver(
    private val fragment: DialogsFragment,
    private val bindingLazy: DialogsFragment.ViewBindingLazy
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingLazy.binding = null
    }
}
