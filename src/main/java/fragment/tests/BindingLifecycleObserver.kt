/*
 * Clears the tests fragment's cached view binding when its view lifecycle is destroyed, after
 * unregistering itself from that lifecycle.
 */
package fragment.tests

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver(
    private val fragment: TestsFragment,
    private val holder: TestsFragment.BindingHolder
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        holder.cachedBinding = null
    }
}
