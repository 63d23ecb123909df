/*
 * Looks up one message by message id and chat id in the chat repository's message DAO.
 */
package ru.dalmenix.search2.repositories

private suspend fun ReplayMessageContinuation(repository: ChatRepository2, messageId: Long, chatId: Long) = repository.messageDao.findMessage(messageId, chatId)
