package app.ui.profile3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.deleteprofile.RateAppDialogFragment
import app.links.deliverResultToParent

/**
 * kind 0 expects HeartOfferedFragment, 1 RateAppDialogFragment.
 */
class ActionButtonClickListener(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (fragment as HeartOfferedFragment).transition.openBlockedUsers(fragment.requireActivity())
            1 -> (fragment as RateAppDialogFragment).apply {
                // The listener of the request key takes an empty result.
                deliverResultToParent(Bundle())
                dismiss()
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
