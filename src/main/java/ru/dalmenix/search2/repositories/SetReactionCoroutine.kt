/*
 * Suspending call object that hands the given MessageData to the repository's message DAO
 * updateMessage to persist it.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.MessageData

private class SetReactionCoroutine(
    private val repository: ChatRepository2,
    private val message: MessageData
) {
    suspend operator fun invoke() = repository.messageDao.updateMessage(message)
}
