/*
 * Clears the fragment's cached view binding when the observed lifecycle is destroyed, and
 * unregisters itself, so each new view gets bound afresh.
 */
package app.telretec.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver(
    private val fragment: BoughtGiftsFragment,
    private val binding: BoughtGiftsFragment.BindingHolder
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        binding.cachedBinding = null
    }
}
