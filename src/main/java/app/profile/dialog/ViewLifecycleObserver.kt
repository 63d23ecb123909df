/*
 * Drops the fragment's view binding when the view lifecycle it was registered on is destroyed, and
 * removes itself, so the next read of the binding binds the new view.
 */
package app.profile.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver(val fragment: AuthActivitiesFragment, val holder: AuthActivitiesFragment.ViewBindingLazy) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        holder._binding = null
    }
}
