/*
 * Click handler whose id selects both the action and the type fragmentTarget is cast to, so a
 * mismatched pair throws ClassCastException.
 */
package app.hearts

import android.view.View
import androidx.fragment.app.Fragment
import app.profile.dialog.AuthActivityDialogFragment

class DialogClickListener(private val fragmentTarget: Fragment, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Id 0 opens the blocked-users screen; any other id dismisses the dialog.
        if (id == 0) {
            (fragmentTarget as YourHeartFragment)
                .transition.openBlockedUsers(
                    fragmentTarget.requireActivity()
                )
        } else {
            (fragmentTarget as AuthActivityDialogFragment)
                .dismiss()
        }
    }
}
