/*
 * When the fragment's view lifecycle is destroyed, unregisters itself and clears the cached
 * binding, so a later view is bound again.
 */
package ru.dalmenix.search2.activities.registration

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class RegistrationExitFragmentBindingObserver(private val thisBinding: Fragment, private val bindingLazy: RegistrationExitFragmentBindingLazy) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        thisBinding.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingLazy.cached = null
    }
}
