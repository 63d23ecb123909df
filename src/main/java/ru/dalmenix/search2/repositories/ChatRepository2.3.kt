package ru.dalmenix.search2.repositories

import X3.f0_2
import X3.i

import a4.A_2

import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.messages.DeleteReactionCommand
import ru.dalmenix.search2.client.commands.messages.DeleteUploadedImageCommand
import ru.dalmenix.search2.dao.MessageDataRepository

class ChatRepository2(
    coreTaborClient: CoreTaborClient,
    authorizationRepository: AuthorizationRepository,
    messagesDao: MessageDataRepository,
) {

    /** Событие на добавление/удаление прикрепленных фото */
    private val attachedPhotosChangedEvent = A_2<Unit>()

    /** Событие на редактирование списка сообщений */
    private val messagesChangedEvent = A_2<Unit>()

    private val coreTaborClient = coreTaborClient
    private val authorizationRepository = authorizationRepository

    private val messagesDao = messagesDao

    suspend fun deleteAttachment(dialogId: Long, url: String) {
        val dialogAttachments = i.g(f0_2.b()) { messagesDao.queryMessageAttachments(dialogId) }
        // With no attachment matching this thumb, nothing is stored, emitted or sent.
        val deletedPhoto = dialogAttachments.find { it.thumb == url } ?: return

        i.g(f0_2.b()) {
            // The local list changes before the server request so listeners see the removal at
            // once; every entry with this thumb is dropped, while only the first match's photoId
            // is sent.
            messagesDao.setMessageAttachments(dialogId, dialogAttachments.filter { it.thumb != url })
        }
        attachedPhotosChangedEvent.emit(Unit)

        try {
            coreTaborClient.asyncRequest(this, DeleteUploadedImageCommand(deletedPhoto.photoId))
        } catch (e: Throwable) {
            // Restore the attachment list if the server rejected the deletion
            messagesDao.setMessageAttachments(dialogId, dialogAttachments)
            attachedPhotosChangedEvent.emit(Unit)
            // Rethrown after the rollback so the caller still sees the failure.
            throw e
        }
    }

    /**
     *  Удаление реакции
     *
     *  @param dialogId - id диалога
     *  @param messageId - id сообщения
     */
    suspend fun deleteReaction(dialogId: Long, messageId: Long, emoji: String) {
        // An unknown message ends the call quietly, with no request.
        val messageData = i.g(f0_2.b()) { messagesDao.queryMessageById(dialogId, messageId) } ?: return
        val curId = authorizationRepository.getCurId()

        // The copy is taken before deleteReaction changes messageData, so the save in the catch
        // block can put back the message as it was before the reaction was removed.
        val oldMessageData = messageData.makeCopy()
        messageData.deleteReaction(curId, emoji)
        i.g(f0_2.b()) { messagesDao.saveMessage(messageData) }
        messagesChangedEvent.emit(Unit)

        try {
            coreTaborClient.asyncRequest(
                this,
                DeleteReactionCommand(
                    dialogId = dialogId,
                    messageData = messageData,
                    emoji = emoji,
                )
            )
            messagesChangedEvent.emit(Unit)
        } catch (e: Throwable) {
            i.g(f0_2.b()) { messagesDao.saveMessage(oldMessageData) }
            messagesChangedEvent.emit(Unit)
            throw e
        }
    }

}
