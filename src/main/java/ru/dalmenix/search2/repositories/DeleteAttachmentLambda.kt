package ru.dalmenix.search2.repositories

/**
 * Лямбда получения вложений при удалении вложения.
 */
class DeleteAttachmentLambda(
    private val chatRepository: ChatRepository2,
    private val attachmentId: Long
) {
    /**
     * Only reads the attachments stored for attachmentId; nothing is removed here.
     */
    fun invoke() = chatRepository.messageDao.getAttachments(attachmentId)
}
