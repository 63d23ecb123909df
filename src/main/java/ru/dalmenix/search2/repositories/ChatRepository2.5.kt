package ru.dalmenix.search2.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.PostMessagesFeedMessages
import ru.dalmenix.search2.client.commands.messages.PostEditMessageCommand
import ru.dalmenix.search2.dao.MessageDataRepository
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.StickerData

class ChatRepository2(
        private val client: CoreTaborClient,
        internal val messagesDao: MessageDataRepository
) {
    /**
     * No replay or buffer, so emit suspends until every current collector takes the event, and an
     * event emitted with no collector is dropped.
     */
    private val messagesChangedEvent = MutableSharedFlow<Unit>()

    suspend fun markPermissionMessage(dialogId: Long, messageId: Long, callStatus: MessageData.CallStatus) {
        withContext(Dispatchers.IO) {
            messagesDao.setCallStatusForOwner(messageId, callStatus)
        }

        messagesChangedEvent.emit(Unit)
    }

    suspend fun postEditTextMessage(dialogId: Long, messageId: Long, text: String) {
        val editedMessage = withContext(Dispatchers.IO) {
            messagesDao.queryMessageById(dialogId, messageId)
        }

        // The server request is still sent when the message is absent locally.
        if (editedMessage != null) {
            withContext(Dispatchers.IO) {
                updateMessageText(editedMessage, text)
            }
        }

        // Emitted after the optimistic local update so observers show the new text before the
        // server answers, even when no local copy was found.
        messagesChangedEvent.emit(Unit)

        // The local copy is updated optimistically; it is confirmed on success and rolled back on failure.
        try {
            client.asyncRequest(
                    this,
                    PostEditMessageCommand(dialogId, messageId, text)
            )

            if (editedMessage != null) {
                withContext(Dispatchers.IO) {
                    confirmMessageEdit(editedMessage)
                }
            }
        } catch (e: Throwable) {
            if (editedMessage != null) {
                withContext(Dispatchers.IO) {
                    revertMessageEdit(editedMessage)
                }
            }
            // Rethrown after the rollback so the caller still sees the failure.
            throw e
        }

        messagesChangedEvent.emit(Unit)
    }

    suspend fun postSharedPost(dialogId: Long, postId: Long) {
        client.asyncRequest(
                this,
                PostMessagesFeedMessages(
                        dialogId = dialogId,
                        postId = postId
                )
        )

        messagesChangedEvent.emit(Unit)
    }

    suspend fun postSticker(dialogId: Long, sticker: StickerData, replayMessageId: Long?) {
        // Sent as a text token, e.g. group 3, sticker 17 gives ":3_17:".
        postTextMessageWithAttachments(dialogId, ":${sticker.groupId}_${sticker.id}:", replayMessageId)
    }
}
