/*
 * When the view lifecycle is destroyed, it unregisters itself and clears the holder's cached
 * binding, so the next access binds afresh.
 */
package app.settings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleUnbinder(
    val f: DeleteProfileFragment,
    val holder: DeleteProfileFragment.ViewBindingHolder
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        this.f.viewLifecycleOwner.lifecycle.removeObserver(this)
        holder.binding = null
    }
}
