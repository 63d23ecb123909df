/*
 * Click handler opening the transition manager's blocked-users screen in the fragment's activity.
 */
package app.hearts

import android.view.View

class ActivityClickListener(private val fragment: YourHeartFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.transition.openBlockedUsers(fragment.requireActivity()))
    }
}
