/*
 * Saves a voice message through the chat repository's message DAO when invoked.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.MessageData

internal class PostVoiceMessageAction(private val repository: ChatRepository2, private val message: MessageData) {

    suspend operator fun invoke() = repository.messageDao.saveMessage(message)
}
