/*
 * Clears the phone fragment's binding holder when the view lifecycle is destroyed, and removes
 * itself so the next view registers a new observer.
 */
package registration2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver3(
    private val fragment: RegistrationPhoneFragment,
    private val bindingLazy: RegistrationPhoneFragment.PhoneBindingLazy
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingLazy.binding = null
    }
}
