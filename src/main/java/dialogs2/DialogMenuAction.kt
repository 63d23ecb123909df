/*
 * Builds a list dialog of actions for one dialog row and shows it only if an item was added. A
 * pinned dialog gets unpin, otherwise pin when the profile isn't ignored and room remains, and
 * remove is added for empty dialogs or a female current user.
 */
package dialogs2

import app.listeners2.ListDialogBuilder
import mint.dating.R
import ru.dalmenix.search2.data.DialogData
import ru.dalmenix.structures.enums.Gender

/** Shows the context menu for a dialog item. */
internal class DialogMenuAction(
    private val fragment: DialogListFragment,
    private val dialog: DialogData
) : () -> Unit {
    override fun invoke() {
        val dialog = dialog
        val builder = ListDialogBuilder(fragment.requireActivity())
        var hasItems = true
        if (fragment.getDialogListViewModel()
                .pinnedDialogsRepository
                .getPinnedDialogIds()
                .contains(dialog.profileData.id)
        ) {
            builder.addItem(UnpinDialogTask(fragment, dialog), R.string.unpin_dialog)
        } else {
            if (!dialog.profileData.profileInfo.isIgnored &&
                fragment.getDialogListViewModel().pinnedDialogsRepository.getPinnedDialogIds().size < 10
            ) {
                builder.addItem(PinDialogTask(fragment, dialog), R.string.pin_dialog)
                hasItems = true
            } else {
                hasItems = false
            }
        }
        val listViewModel = fragment.getDialogListViewModel()
        // An empty dialog can be removed whatever the gender; with messages, only a female current
        // user gets this item.
        if (dialog.messagesCount == 0 ||
            listViewModel.profileDao.getProfile(listViewModel.authorizationRepository.currentUserId).profileInfo.gender ==
            Gender.Female
        ) {
            builder.addItem(DialogRemovalTask(fragment, dialog), R.string.dialogs_remove_item)
            hasItems = true
        }
        if (hasItems) {
            builder.createDialog().show()
        }
    }
}
