/*
 * When its lifecycle is destroyed, unregisters itself from the fragment's view lifecycle and
 * clears the holder's target, dropping the held reference.
 */
package changephone

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleDestroyObserver(private val fragment: ChangePhoneFragment, private val observer: ChangePhoneFragment.ObserverHolder) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        observer.target = null
    }
}
