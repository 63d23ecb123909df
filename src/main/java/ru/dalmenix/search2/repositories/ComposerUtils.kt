/*
 * Saves one message, which may be null, through the chat repository's message DAO.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.MessageData

private suspend fun ComposerUtils(repository: ChatRepository2, data: MessageData?) = repository.messageDao.saveMessage(data)
