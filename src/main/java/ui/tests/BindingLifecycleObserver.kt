/*
 * Clears the fragment's cached view binding when the view lifecycle ends, so the next view gets a
 * fresh binding.
 */
package ui.tests

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver(val fragment: UserTestsFragment, val bindingHolder: UserTestsFragment.BindingHolder) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingHolder.cachedBinding = null
    }
}
