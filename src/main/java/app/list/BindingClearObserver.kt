/*
 * Drops the fragment's cached view binding once its view lifecycle is destroyed.
 */
package app.list

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class BindingClearObserver(
    private val fragment: FaqSectionsFragment,
    private val bindingHolder: FaqSectionsFragment.BindingHolder
): DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        // The next binding access then binds the new view again.
        bindingHolder.cached = null
    }
}
