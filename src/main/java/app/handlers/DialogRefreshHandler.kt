/*
 * Handles LastUpdatedTag events from BalanceTracker by bringing the named dialog up to date and
 * advancing dialogsSync. Id 0 only advances the counter. A dialog already stored locally gets its
 * message count raised at once. A missing one is requested from the server, and DialogSyncCallback
 * finishes the work later through this handler's public daos and counter.
 */
package app.handlers

import app.dispatch.BalanceTracker
import app.events2.LastUpdatedTag
import app.events2.MarkerType
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.commands.DialogCommand
import ru.dalmenix.search2.dao.DialogDataRepository
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.repositories.DialogsSyncCounter

class DialogRefreshHandler(
        private val client: CoreTaborClient,
        val profileDao: ProfileDao,
        val dialogDao: DialogDataRepository,
        balanceTracker: BalanceTracker,

        val dialogsSync: DialogsSyncCounter
) {
    init {
        balanceTracker.addListener(object : BalanceTracker.BalanceListener {
            override fun onEvent(event: MarkerType) {
                // Every other marker type is ignored.
                if (event !is LastUpdatedTag) return
                val dialogId = event.lastUpdated
                if (dialogId == 0L) {
                    dialogsSync.increment()
                    return
                }
                // Dialogs missing locally are loaded from the server first
                if (!dialogDao.hasDialogData2(dialogId)) {
                    val command = DialogCommand(dialogId)
                    // The counter is not advanced on this path. The callback advances it only when
                    // the request succeeds.
                    client.request(this@DialogRefreshHandler, command,
                            DialogSyncCallback(command, dialogId, this@DialogRefreshHandler))
                } else {
                    dialogDao.incrementMessagesCount(dialogId)
                    dialogsSync.increment()
                }
            }
        })
    }
}
