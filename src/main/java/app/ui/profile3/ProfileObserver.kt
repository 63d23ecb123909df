/*
 * Fills the offer screen from a posted profile: the name and gender go to the text and the hearts
 * view. An avatar is loaded at small then medium size into avatarTarget, or cleared when the
 * profile has none. Null profiles are ignored.
 */
package app.ui.profile3

import androidx.lifecycle.Observer
import ru.dalmenix.search2.data.ProfileData

class ProfileObserver(
    private val fragment: HeartOfferedFragment
) : Observer<ProfileData?> {

    override fun onChanged(profile: ProfileData?) {
        profile?.let {
            fragment.binding.tvUserName.setText(it.profileInfo.gender, it.profileInfo.name)
            fragment.binding.photoHeartsView.setGender(it.profileInfo.gender)

            with(it.profileInfo) {
                if (avatar.isAvatar()) {
                    fragment.avatarTarget.loadUrl(avatar.toSmall())
                    fragment.avatarTarget.loadUrl(avatar.toMedium())
                } else
                    fragment.binding.photoHeartsView.setAvatarImage(null)
            }
        }
    }
}
