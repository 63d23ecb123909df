/*
 * On view destruction, unregisters itself and clears ViewBindingLazy's cached binding so the next
 * view is bound afresh.
 */
package app.feed2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver(private val fragment: SharePostFragment, private val bindingLazy: SharePostFragment.ViewBindingLazy) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingLazy.binding = null
    }
}
