/*
 * When the view lifecycle is destroyed, the observer unregisters itself and empties the
 * BindingLazy cache, so the next binding access binds the new view.
 */
package fragment.lambdas

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver(
    val fragment: CreateHeartOfferFragment,
    val binding: CreateHeartOfferFragment.BindingLazy
) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        binding.cachedBinding = null
    }

}
