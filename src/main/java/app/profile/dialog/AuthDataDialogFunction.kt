/*
 * Opens AuthActivityDialogFragment for one auth-activity record. The record is passed under
 * ARG_AUTH_DATA and shown through the owner's parent fragment manager.
 */
package app.profile.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import ru.dalmenix.structures.AuthActivityData

class AuthDataDialogFunction(
    val owner: AuthActivitiesFragment,
) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        // A null record does nothing.
        var data = item as AuthActivityData?
        if (data != null) {
            val fragment: Fragment = owner
            // getParentFragmentManager throws when the fragment is not attached, so a detached
            // owner skips the dialog without failing.
            if (fragment.isAdded()) {
                val fragmentManager = fragment.getParentFragmentManager()
                val dialog = AuthActivityDialogFragment()
                val arguments = bundleOf(Pair("ARG_AUTH_DATA", data))
                dialog.setArguments(arguments)
                dialog.show(fragmentManager, null)
            }
        }
        return Unit
    }
}
