/*
 * On view destruction it unregisters itself and clears the cached binding, so the next access
 * binds the new view.
 */
package app.tests

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver(private val fragment: TestsFragment,
                               private val bindingHolder: TestsFragment.BindingHolder) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingHolder.cached = null
    }
}
