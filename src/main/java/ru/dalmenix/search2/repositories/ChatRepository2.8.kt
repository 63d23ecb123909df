package ru.dalmenix.search2.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.DeleteMessageCommand
import ru.dalmenix.search2.dao.MessageDataRepository

class ChatRepository2(
    private val coreTaborClient: CoreTaborClient,
    private val messagesDao: MessageDataRepository,
    private val messagesChangedEvent: MutableSharedFlow<Unit>,
) {
    // ══════════════════════════════════════════════════════════════
    // Запись
    // ══════════════════════════════════════════════════════════════

    /**
     * Удаляет сообщение локально и на сервере.
     * Ошибка запроса пробрасывается только для невзаимного удаления.
     */
    suspend fun removeMessage(profileId: Long, messageLocalId: Long, messageRemoveId: Long, mutual: Boolean) {
        // The local row is removed before the request, so it stays gone even if the request fails.
        messagesDao.removeMessage(messageLocalId)
        val command = DeleteMessageCommand(profileId, messageRemoveId, messageLocalId, mutual)
        command.useRepositories = false
        try {
            coreTaborClient.asyncRequest(this, command)
            messagesDao.removeMessage(messageLocalId)
        } catch (e : Throwable) {
            // A mutual-delete failure is swallowed, so listeners are still notified. A non-mutual
            // failure rethrows before the event is emitted.
            if (!mutual) throw e
        }
        messagesChangedEvent.emit(Unit)
    }


    /** Удаляет все сообщения с ошибкой отправки для диалога [dialogId]. */
    suspend fun removeMessagesWithError(dialogId: Long) {
        // Only the DAO call runs on the IO dispatcher. The event is emitted in the caller's
        // context.
        withContext(Dispatchers.IO) {
            messagesDao.removeMessagesWithErrorForProfile(dialogId)
        }
        messagesChangedEvent.emit(Unit)
    }

}
