/*
 * Clears the binding cache of VelsaVikByCityInformationBindingLazy and unregisters itself when the
 * fragment's view lifecycle is destroyed.
 */
package ru.dalmenix.search2.activities.velsavik.bycity.information

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class BindingLifecycleObserver(
    private val fragment: Fragment,
    private val bindingLazy: VelsaVikByCityInformationBindingLazy
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        // The next value read binds against the new view.
        bindingLazy.cached = null
    }
}
