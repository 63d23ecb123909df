/*
 * When the fragment's view is destroyed, this detaches itself from the view lifecycle and clears
 * the cached binding, so the destroyed view's binding is no longer held.
 */
package app.pririnor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ViewLifecycleObserver(
    val fragment: GiveGiftFragment,
    private val callbackHolder: GiveGiftFragment.ViewBindingLazy
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        callbackHolder.cached = null
    }
}
