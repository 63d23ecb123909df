/*
 * Clears the fragment's cached view binding when the view lifecycle is destroyed, unregistering
 * itself first so each new view gets its own observer.
 */
package app.elvolix

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver(
        private val fragment: FenbefenRatingFragment,
        private val bindingHolder: FenbefenRatingFragment.BindingLazy
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingHolder.binding = null
    }
}
