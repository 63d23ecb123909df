/*
 * Clears a FragmentViewBindingLazy's cached binding when the fragment's view lifecycle is
 * destroyed. It also removes itself, so the next access registers a new observer and binds the new
 * view.
 */
package ru.dalmenix.search2.activities.photoviewer

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewBindingLifecycleObserver(
    private val fragment: Fragment,
    private val lazyBinding: FragmentViewBindingLazy
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        lazyBinding.cached = null
    }
}
