/*
 * When the fragment's view lifecycle is destroyed, this observer unregisters itself and clears the
 * cached binding so the next access rebuilds it.
 */
package registration2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCleanupObserver(
    private val fragment: ExitFromRegFragment,
    private val bindingLazy: ExitFromRegFragment.ViewBindingLazy,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingLazy.binding = null
    }
}
