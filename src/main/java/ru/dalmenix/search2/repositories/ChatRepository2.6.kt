package ru.dalmenix.search2.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.messages.ImgTag
import ru.dalmenix.search2.client.commands.messages.PostMessageCommand
import ru.dalmenix.search2.client.commands.messages.PutTypingCommand
import ru.dalmenix.search2.dao.MessageDataRepository
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.enums.MessageState
import ru.dalmenix.search2.data.exceptions.TaborErrorException
import ru.dalmenix.search2.isTrue

class ChatRepository2(
    private val coreTaborClient: CoreTaborClient,
    private val messagesDao: MessageDataRepository
) {
    // region Common

    private val messagesChangedEvent = MutableSharedFlow<Unit>()

    private val attachedPhotosChangedEvent = MutableSharedFlow<Unit>()

    // endregion

    // region Messages

    suspend fun postTextMessageWithAttachments(dialogId: Long, text: String, replayMessageId: Long?) {
        val replay = replayMessageId?.let { replayMessageId ->
            withContext(Dispatchers.IO) { messagesDao.queryMessageById(dialogId, replayMessageId) }
        }
        // This check runs before the message is created, so a refused send stores nothing and
        // leaves the attachments in place.
        if (!canSendMessageWithNoVip(dialogId)) {
            throw TaborErrorException(TaborError.makeErrorWithString(1010, "Can't send more messages without VIP"))
        }

        val attachments = withContext(Dispatchers.IO) { messagesDao.queryMessageAttachments(dialogId) }
        // Only attachments without an error are appended to the sent text
        val attachmentTags = attachments
            .filter { it.error.isNullOrEmpty() }
            .map { it.tag }
            .joinToString(separator = "") { ImgTag.makeForTag(it).toString() }
        val message = withContext(Dispatchers.IO) { messagesDao.createMessage(dialogId) }
        if (replay != null) {
            message.replay = replay
        }
        // Every attachment is kept on the local message, including ones whose tag was left out of
        // the sent text.
        message.attachments = attachments.map { MessageData.Attachment(it.photoId, ImgTag(it.tag).toPhoto()) }
        message.onlyTextWithoutTags = text
        withContext(Dispatchers.IO) { messagesDao.saveMessage(message) }
        withContext(Dispatchers.IO) { messagesDao.setMessageAttachments(dialogId, emptySet()) }
        val fullText = text + attachmentTags
        // Both events fire before the network request, so the local message and the emptied
        // attachment list show at once.
        messagesChangedEvent.emit(Unit)
        attachedPhotosChangedEvent.emit(Unit)
        // fullText is empty only when the text is empty and no attachment is free of errors. By
        // then the message is already saved and the attachments cleared.
        if (fullText.isNotEmpty()) {
            try {
                val cmd = coreTaborClient.asyncRequest(
                    this,
                    PostMessageCommand(message.localId, dialogId, fullText, replayMessageId).apply {
                        useRepositories = false
                    }
                )
                withContext(Dispatchers.IO) { messagesDao.saveMessage(cmd.message()) }
            } catch (cause: Throwable) {
                // A connection error leaves the message pending for a later resend
                val isErrorInNetwork = (cause as? TaborErrorException)?.error?.hasError(1000).isTrue
                message.messageState = if (isErrorInNetwork) MessageState.SendPending else MessageState.Error
                withContext(Dispatchers.IO) { messagesDao.saveMessage(message) }
                // The state is saved before rethrowing, so the caller still gets the failure.
                throw cause
            } finally {
                // Listeners are notified whether the send succeeds or fails.
                messagesChangedEvent.emit(Unit)
            }
        } else throw TaborErrorException(TaborError.makeErrorWithString(1011, "Forbid empty messages"))
    }

    suspend fun postTypingEvent(dialogId: Long) {
        coreTaborClient.asyncRequest(this, PutTypingCommand(dialogId))
    }

    // endregion
}
