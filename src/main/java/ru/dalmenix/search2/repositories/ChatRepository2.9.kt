package ru.dalmenix.search2.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.messages.DeleteReactionCommand
import ru.dalmenix.search2.client.commands.messages.PostReactionCommand
import ru.dalmenix.search2.dao.MessageDataRepository
import ru.dalmenix.search2.data.MessageData

class ChatRepository2(
    private val coreTaborClient: CoreTaborClient,
    private val authorizationRepository: AuthorizationRepository,
    private val messagesDao: MessageDataRepository
) {
    /**
     * With no replay or buffer, emit waits for every current collector; events are dropped when
     * none are collecting.
     */
    private val messagesChangedEvent = MutableSharedFlow<Unit>()
    suspend fun setReaction(dialogId: Long, messageId: Long, emoji: String) {
        // An unknown message returns silently, with no request and no event.
        val message: MessageData = withContext(Dispatchers.IO) { messagesDao.queryMessageById(dialogId, messageId) } ?: return
        val authId = authorizationRepository.curId
        val oldMessage = message.makeCopy()
        // Apply the reaction locally first; the old copy is restored if the server requests fail.
        message.reactions.forEach { d -> if (d.fromId == authId) message.deleteReaction(d.fromId, d.reaction) }
        message.addReaction(authId, emoji)
        withContext(Dispatchers.IO) { messagesDao.saveMessage(message) }
        messagesChangedEvent.emit(Unit)
        try {
            for (it in oldMessage.reactions)
                // Deletes are built from the old copy because the local message no longer holds
                // this user's previous reactions.
                if (it.fromId == authId) coreTaborClient.asyncRequest(this, DeleteReactionCommand(dialogId, oldMessage, it.reaction))
            val cmd = coreTaborClient.asyncRequest(this, PostReactionCommand(dialogId, message, emoji))
            // The server's version of the message replaces the locally edited one.
            withContext(Dispatchers.IO) { messagesDao.saveMessage(cmd.message()) }
            messagesChangedEvent.emit(Unit)
        } catch (e: Throwable) {
            // Any failure, even after some deletes already succeeded, restores the pre-change copy
            // locally, notifies listeners and rethrows.
            withContext(Dispatchers.IO) { messagesDao.saveMessage(oldMessage) }
            messagesChangedEvent.emit(Unit)
            throw e
        }
    }

    suspend fun setReadMessages(dialogId: Long) {
        withContext(Dispatchers.IO) { messagesDao.setUnreadMessagesAsRead(dialogId) }
        messagesChangedEvent.emit(Unit)
    }
}
