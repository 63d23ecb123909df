package common

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog unless the manager has already saved its state or been destroyed, when showing
 * would throw; the dialog is then dropped.
 */
fun DialogFragment.showSafely(manager: FragmentManager, tag: String?) {
    if (manager.isStateSaved || manager.isDestroyed) {
        return
    }
    show(manager, tag)
}
