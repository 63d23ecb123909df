/*
 * Loads one message by id from the repository's message DAO when invoked.
 */
package ru.dalmenix.search2.repositories

class PostTextMessageData(private val repository: ChatRepository2, private val messageId: Long) {
    suspend operator fun invoke() =
        repository.messageDao.loadMessage(messageId)
}
