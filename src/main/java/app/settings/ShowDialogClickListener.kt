/*
 * On any click, calls profileService.openBlockedProfile with the fragment's activity and null.
 */
package app.settings

import android.view.View

class ShowDialogClickListener(
    val f: SettingsUsernameFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        f.profileService.openBlockedProfile(f.requireActivity(), null)
    }
}
