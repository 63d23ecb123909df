/*
 * Removes a dialog optimistically. It is taken out of dialogsCache at once, then a
 * DeleteDialogCommand is sent through taborClient2 and the dialog is deleted from dialogsDao, both
 * on Dispatchers.IO. Only after both succeed is its messagesCount subtracted from the counter. Any
 * failure other than cancellation puts the dialog back and, for a TaborErrorException, shows its
 * message.
 */
package dialogs2

import links.requestSuspend
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.commands.DeleteDialogCommand
import ru.dalmenix.search2.data.DialogData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.TaborErrorException

class RemoveDialogCoroutine(
    private val viewModel: DialogListViewModel,
    private val position: Int,
    private val dialog: DialogData,
) {

    suspend fun remove() {
        fun removeFromList(): MutableList<DialogData> = viewModel.dialogsCache.apply {
            removeAt(position)
            if (isEmpty()) viewModel.isEmpty.value = true
        }
        fun returnToList(list: MutableList<DialogData>) = list.apply {
            val size = size
            // Clamps the index to the list size, so position 5 in a 3-item list appends at index
            // 3.
            add(if (position > size) size else position, dialog)
            viewModel.isEmpty.value = false
        }

        val list = removeFromList()

        val dialogId = dialog.profileData.id
        val command = DeleteDialogCommand(dialogId)
        try {
            withContext(Dispatchers.IO) {
                viewModel.taborClient2.requestSuspend(viewModel, command)
            }
            withContext(Dispatchers.IO) {
                viewModel.dialogsDao.deleteDialogData(dialogId)
            }
            viewModel.countersRepo.counterDao.addCounterValue(CounterType.MessagesCount, -dialog.messagesCount)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            returnToList(list)
            if (e is TaborErrorException) {
                viewModel.showError(e.message)
            }
        }
    }
}
