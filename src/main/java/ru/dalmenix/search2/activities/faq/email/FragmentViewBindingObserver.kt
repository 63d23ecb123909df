/*
 * Observes a fragment's view lifecycle. When that lifecycle is destroyed, it removes itself and
 * clears the binding cached in its FragmentViewBindingLazy, so the next view gets a fresh binding.
 */
package ru.dalmenix.search2.activities.faq.email

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class FragmentViewBindingObserver(
    private val fragment: Fragment,
    private val delegate: FragmentViewBindingLazy
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // Clear cached ViewBinding associated with current Fragment View.
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        delegate.cached = null
    }
}
