package app.ui.profile3

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.services.VipSettingsFragment
import ru.dalmenix.search2.activities.services.ServiceVipMainActivity2

/**
 * kind selects the branch and the fragment type cast to, so a mismatched fragment and kind fail
 * with ClassCastException.
 */
class ToolbarClickListener(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (fragment as HeartOfferedFragment).activity?.onBackPressed()
            else -> {
                val f = fragment as VipSettingsFragment
                // resolves the transition service before leaving the screen
                f.transitionManager
                val activity: Activity = f.requireActivity()
                activity.startActivity(Intent(activity, ServiceVipMainActivity2::class.java))
            }
        }
    }
}
