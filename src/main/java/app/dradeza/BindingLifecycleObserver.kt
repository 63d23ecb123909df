/*
 * Clears the fragment's cached view binding when the view lifecycle is destroyed, first removing
 * itself so it fires once per view.
 */
package app.dradeza

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver(
    private val fragment: DradeZaFragment,
    private val bindingHolder: DradeZaFragment.BindingLazy,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingHolder.clear()
    }
}
