/*
 * Stores a fetched batch of new messages for one chat while holding a lock on the message
 * database, then returns that list.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.commands.messages.GetNewMessagesCommand
import ru.dalmenix.search2.dao.MessageDao

class FetchNewMessagesAction2(
        val repository: ChatRepository2,
        private val chatId: Long,
        private val command: GetNewMessagesCommand
) {
    fun performAction() = synchronized(repository.messageDao.database) {
        val list = MessageDao.copyMessages(command.messageDataList)
        repository.messageDao.assignLocalIds(list)

        val transaction = repository.messageDao.beginTransaction()
        // The size of the incoming batch is passed on with the chat id.
        repository.messageDao.deleteOldMessages(transaction, chatId, list.size)
        MessageDao.writeMessages(transaction, list)
        transaction.close()

        // assignLocalIds runs both before and after the write, so the list comes back after the
        // second pass.
        repository.messageDao.assignLocalIds(list)
        return@synchronized list
    }
}
