package app.ui.dialogs

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Drops the cached binding once the fragment's view is destroyed.
class BindingLifecycleObserver(val fragment : FaqFragment, val bindingHolder : FaqFragment.ViewBindingLazy) : DefaultLifecycleObserver {
    /**
     * Clearing the cache makes the next access bind the new view, and self-removal stops repeated
     * calls.
     */
    override fun onDestroy(owner : LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingHolder.binding = null
    }
}
