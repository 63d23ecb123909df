/*
 * Inserts one voice MessageData through the chat repository's message DAO when invoked as a
 * suspend call.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.MessageData

internal class PostVoiceMessageCoroutine(
    private val repository: ChatRepository2,
    private val message: MessageData
) {

    suspend operator fun invoke() =
        repository.messageDao.insertMessage(
            message
        )

}
