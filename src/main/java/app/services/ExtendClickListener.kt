/*
 * Opens ServiceVipCloudsSettingsFragment through the fragment's transitionManager and activity
 * each time the clicked view is tapped.
 */
package app.services

import android.view.View
import app.vip.ServiceVipCloudsSettingsFragment

class ExtendClickListener(private val fragment: VipSettingsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.transitionManager.openFragment(fragment.requireActivity(), ServiceVipCloudsSettingsFragment())
    }
}
