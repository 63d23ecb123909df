/*
 * Kind 0 closes the heart offer screen through the activity's back press; any other kind opens the
 * VIP screen from a VipSettingsFragment, passing false to openVip.
 */
package app.ui.profile3

import android.view.View
import androidx.fragment.app.Fragment
import app.services.VipSettingsFragment

class ToolbarClickListener(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (fragment as HeartOfferedFragment).activity?.onBackPressed()
            else -> {
                val vipSettings = fragment as VipSettingsFragment
                // The hub opens the VIP screen, where the service is extended.
                vipSettings.transitionManager.openVip(vipSettings.requireActivity(), false)
            }
        }
    }
}
