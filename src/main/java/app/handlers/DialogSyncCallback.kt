/*
 * Finishes loading a dialog that DialogRefreshHandler found missing. On success it copies the user
 * fields from the filled DialogCommand into the stored profile with the same id. It also makes
 * sure the message count is at least 1, then advances the owner's dialogsSync counter.
 */
package app.handlers

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.commands.DialogCommand

class DialogSyncCallback(
        private val command: DialogCommand,
        private val dialogId: Long,
        private val owner: DialogRefreshHandler
) : CoreTaborClient.DefaultCallback() {
    override fun onSuccess() {
        // If the command's id no longer matches dialogId, nothing runs, including the counter
        // increment.
        command.takeIf { it.id == dialogId }?.let { dialog ->
            val profileDao = owner.profileDao
            val dialogDao = owner.dialogDao
            // The profile is looked up by the dialog id, so the two share one id here.
            profileDao.getProfile(dialogId).apply {
                profileInfo.name = dialog.userName
                profileInfo.avatar = dialog.avatar
                profileInfo.gender = dialog.gender
                profileInfo.onlineStatus = dialog.online
                profileInfo.country = dialog.country
                profileInfo.city = dialog.cityName
                profileInfo.age = dialog.age
                profileDao.updateProfile(this)
            }
            // Only a zero count is raised, to 1. An existing count such as 5 is left alone.
            if (dialogDao.getMessagesCount(dialogId) == 0) {
                dialogDao.incrementMessagesCount(dialogId)
            }
            owner.dialogsSync.increment()
        }
    }
}
