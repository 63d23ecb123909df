/*
 * Routes a click by kind: kind 0 opens the blocked users list from the heart offer fragment, and
 * any other kind dismisses a DeleteProfileDialog.
 */
package app.ui.profile3

import android.view.View
import androidx.fragment.app.Fragment
import app.deleteprofile.DeleteProfileDialog

class FragmentClickListener(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (fragment as HeartOfferedFragment).transition.openBlockedUsers(fragment.requireActivity())
            else -> (fragment as DeleteProfileDialog).dismiss()
        }
    }
}
