/*
 * When the fragment's view lifecycle ends, unregisters itself and sets the ViewBindingLazy's
 * binding to null, so that holder no longer references the destroyed view's binding.
 */
package app.inputmessage

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver(
    private val fragment: InputMessageFragment,
    private val observer: InputMessageFragment.ViewBindingLazy,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        observer.binding = null
    }
}
