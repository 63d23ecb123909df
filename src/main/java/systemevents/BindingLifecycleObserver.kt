/*
 * When the view lifecycle is destroyed, unregisters itself and drops the fragment's cached
 * binding, so the next view gets a new binding.
 */
package systemevents

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class BindingLifecycleObserver(
    private val fragment: SystemEventsFragment
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        fragment.cachedBinding = null
    }

}
