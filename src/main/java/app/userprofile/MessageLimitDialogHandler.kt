package app.userprofile

import app.dialog.LimitDialog
import app.links.showDialogIfNotShown
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.ProfilesRepository

/**
 * Shows the message-sympathy dialog under a fixed tag, so repeated calls are checked against one
 * tag.
 */
fun ProfileActionsFragment.onLimitClick(limitCallback: ProfilesRepository.ProfileLimit.MoreUnreadMessagesLimit) = { it: ProfileData ->
    val dialog =
        LimitDialog.SympathyDialogFactory.create(it, LimitDialog.SympathyType2.MESSAGE)
    showDialogIfNotShown(dialog, parentFragmentManager, "MoreUnreadMessagesLimit")
}
