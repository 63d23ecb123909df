package fragment.lambdas

import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.widgets.CheckBoxWidget

class BindProfileFunction(
    private val type: Int,
    private val target: Any,
) : Function1<Any?, Any?> {

    /**
     * Type selects the branch; a target of another type makes the cast throw ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val fragment = target as CreateHeartOfferFragment
            // A null profile leaves every view unchanged.
            val profile = p1 as ProfileData?

            if (profile != null) {
                val info = profile.profileInfo
                fragment.binding.userName.setUserName(
                    info.name,
                    info.gender
                )
                fragment.binding.photoHeartsView.setGender(info.gender)

                // Small is requested before medium for the same target.
                if (info.avatar.isAvatar) {
                    with(fragment.avatarTarget) {
                        loadUrl(info.avatar.toSmall())
                        loadUrl(info.avatar.toMedium())
                    }
                } else {
                    // Without a real avatar the image is cleared, so a previous avatar does not
                    // remain.
                    fragment.binding.photoHeartsView.setAvatarImage(null)
                }
            }
            Unit // Return type for '0'
        }

        1 -> {
            CheckBoxWidget.handleCheckedChange(
                target as CheckBoxWidget,
                p1 as Boolean?
            )
        }

        else -> {
            val callback = target as () -> Any?
            callback()
        }
    }
}
