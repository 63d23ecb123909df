/*
 * Drops the fragment's cached view binding when the view lifecycle is destroyed, then stops
 * observing, so the next view binds afresh.
 */
package app.error

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class BindingLifecycleObserver(
    private val fragment: SelectGiftFragment,
    private val bindingHolder: SelectGiftFragment.BindingLazy)
    : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingHolder.cached = null
    }
}
