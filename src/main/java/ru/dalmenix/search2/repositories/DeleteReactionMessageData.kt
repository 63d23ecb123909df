/*
 * Deletes the local reaction for one chat's message through the repository's message DAO when
 * invoked.
 */
package ru.dalmenix.search2.repositories

class DeleteReactionMessageData(
    private val repository: ChatRepository2,
    private val chatId: Long,
    private val messageId: Long
) {
    suspend operator fun invoke() =
        repository.messageDao.deleteReactionLocal(chatId,messageId)
}
