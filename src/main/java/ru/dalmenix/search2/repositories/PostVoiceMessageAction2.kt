/*
 * Saves one voice message through the chat repository's message DAO and returns the result of
 * saveMessage.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.MessageData

class PostVoiceMessageAction2(
        private val repository: ChatRepository2,
        private val message: MessageData
) {
    fun performAction() = repository.messageDao.saveMessage(message)
}
