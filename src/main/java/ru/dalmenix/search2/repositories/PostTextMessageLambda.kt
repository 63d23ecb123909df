package ru.dalmenix.search2.repositories

/**
 * Лямбда из postTextMessageWithAttachments: передаёт в хранилище пустой список вложений сообщения.
 */
class PostTextMessageLambda(
    private val chatRepository: ChatRepository2,
    private val messageId: Long
) {
    fun invoke() {
        // Stores an empty attachment list for messageId.
        chatRepository.messageDao.setAttachments(messageId, listOf())
    }
}
