/*
 * Suspending call object that passes the given MessageData to the message DAO's updateMessage; it
 * does not change the message itself.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.MessageData

private class DeleteReactionCoroutine2(
    private val repository: ChatRepository2,
    private val message: MessageData
) {
    suspend operator fun invoke() = repository.messageDao.updateMessage(message)
}
