package app.actions

import ru.dalmenix.search2.dialogs.InfoDialogFragment
import app.links.showDialogIfNotShown
import app.userprofile.ProfileActionsFragment
import app.userprofile.UserProfileViewModel
import kotlin.jvm.internal.Ref
import mint.dating.R
import ru.dalmenix.search2.data.ProfileData

/**
 * Shared callback: kind 0 records the bounds of a matched range,
 * any other kind shows the male friendship limit dialog for the given profile.
 */
class FriendshipLimitHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val start = first as Ref.IntRef
                val end = second as Ref.IntRef
                val match = value as MatchResult
                // -1 means no match seen yet, so start keeps the first match while end follows the
                // latest one.
                if (start.element == -1) {
                    start.element = match.range.first
                }
                // range.last is inclusive, so adding 1 makes end exclusive; a match over 3..5
                // stores 6.
                end.element = match.range.last + 1
                return ""
            }
            else -> {
                val fragment = first as ProfileActionsFragment
                val profile = value as ProfileData
                val text = fragment.getString(R.string.limits_male_limited, profile.profileInfo.name)
                val dialog = InfoDialogFragment.newInstance(InfoDialogFragment.Type.VIP_FRIENDSHIP, text)
                // Confirming the dialog sends the friendship request through the fragment's
                // view model.
                dialog.onDone = { fragment.viewModel.onAction(UserProfileViewModel.UserProfileAction.AddFriend) }
                showDialogIfNotShown(dialog, fragment.parentFragmentManager, "MaleLimit")
                return Unit
            }
        }
    }
}
