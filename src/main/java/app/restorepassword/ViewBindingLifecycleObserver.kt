/*
 * Clears the new-password fragment's cached binding when the lifecycle it watches is destroyed,
 * and unregisters itself so it fires once.
 */
package app.restorepassword

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewBindingLifecycleObserver(private val fragment: RestorePasswordNewFragment, private val bindingHolder: RestorePasswordNewFragment.BindingLazy) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        // With cached null, the next read of the binding binds to the current view instead of a
        // destroyed one.
        bindingHolder.cached = null
    }
}
