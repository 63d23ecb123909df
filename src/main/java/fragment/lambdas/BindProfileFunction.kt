/*
 * Adapts one Function1 to three roles chosen by type: 0 binds a ProfileData to the heart offer
 * fragment's name, gender and avatar, 1 shows a nullable Boolean on a CheckBoxWidget, and any
 * other type runs target as a no-argument lambda and returns its result.
 */
package fragment.lambdas

import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.widgets.CheckBoxWidget

class BindProfileFunction(
    private val type: Int,
    private val target: Any,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val fragment = target as CreateHeartOfferFragment
            val profile = p1 as ProfileData?

            if (profile != null) {
                val info = profile.profileInfo
                fragment.binding.tvUserName.setUserName(
                    info.name,
                    info.gender
                )
                fragment.binding.userPhotoHeartsView.setGender(info.gender)

                // The small and then the medium URL load into the same avatar target, and without
                // an avatar the image is cleared; a null profile changes nothing.
                if (info.avatar.isAvatar) {
                    with(fragment.avatarTarget) {
                        loadUrl(info.avatar.toSmall())
                        loadUrl(info.avatar.toMedium())
                    }
                } else {
                    fragment.binding.userPhotoHeartsView.setAvatarImage(null)
                }
            }
            Unit // Return type for '0'
        }

        1 -> {
            // Shows the observed flag on the checkbox; null counts as unchecked.
            (target as CheckBoxWidget).setChecked(p1 as Boolean? == true)
            Unit
        }

        else -> {
            val callback = target as () -> Any?
            callback()
        }
    }
}
