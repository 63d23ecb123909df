/*
 * Suspending call object that loads one message's attachments from the repository's message DAO.
 */
package ru.dalmenix.search2.repositories

private class AttachmentsCoroutine(
    private val repository: ChatRepository2,
    private val messageId: Long
) {
    suspend operator fun invoke() = repository.messageDao.getMessageAttachments(messageId)
}
