/*
 * Marks every unread message of one profile as read with a single update through the chat
 * repository's message DAO.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.enums.MessageState
import ru.dalmenix.search2.dao.MessageDao

internal class SetReadMessagesAction(private val repository: ChatRepository2, private val profileId: Long) {

    suspend operator fun invoke() {
        with(repository.messageDao) {
            // Holding the DAO's lock keeps this update from interleaving with other code locking
            // on it. Both states are written in the DAO's stored format so the WHERE clause
            // matches.
            synchronized(lock) {
                execute(
                    "UPDATE MESSAGES SET UNREAD = ? WHERE UNREAD = ? AND PROFILE_ID = ?",
                    MessageDao.formatMessageState(MessageState.Read),
                    MessageDao.formatMessageState(MessageState.Unread),
                    profileId.toString()
                )
            }
        }
    }
}
