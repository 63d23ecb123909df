/*
 * Builds a handler for the unread-messages limit: given a profile, it shows a message-type
 * sympathy limit dialog through showDialogIfNotShown under the tag MoreUnreadMessagesLimit.
 */
package app.userprofile

import app.dialog.LimitDialog
import app.links.showDialogIfNotShown
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.ProfilesRepository

fun ProfileActionsFragment.onLimitClick(limit: ProfilesRepository.ProfileLimit.MoreUnreadMessagesLimit) = { profile: ProfileData ->
    val dialog =
        LimitDialog.SympathyDialogFactory.create(profile, LimitDialog.SympathyType2.MESSAGE)
    showDialogIfNotShown(dialog, parentFragmentManager, "MoreUnreadMessagesLimit")
}
