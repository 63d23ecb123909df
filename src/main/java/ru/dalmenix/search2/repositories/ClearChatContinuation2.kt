/*
 * Deletes all stored messages of one chat from the local message table.
 */
package ru.dalmenix.search2.repositories

class ClearChatContinuation2(
    private val repository: ChatRepository2,
    private val chatId: Long,
) {
    operator fun invoke() {
        repository.messageDao.clearChat(chatId)
    }
}
