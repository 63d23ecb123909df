/*
 * When the view lifecycle ends, unregisters itself and clears EmailSupportFragment's cached
 * binding, so the next view gets a fresh binding.
 */
package support

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver(
    private val fragment: EmailSupportFragment,
    private val bindingLazy: EmailSupportFragment.BindingLazy
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingLazy.binding = null
    }
}
