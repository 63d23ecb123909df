/*
 * Each signal, whose value is never read, leaves the delete-profile screen for the main screen
 * through openMainScreenClearTask.
 */
package app.settings

import androidx.lifecycle.Observer

class CloseObserver(val fragment: DeleteProfileFragment) : Observer<Void?> {
    override fun onChanged(value: Void?) {
        val transitionManager = fragment.transition
        // requireContext throws if the fragment is no longer attached.
        val context = fragment.requireContext()
        transitionManager.openMainScreenClearTask(context)
    }
}
