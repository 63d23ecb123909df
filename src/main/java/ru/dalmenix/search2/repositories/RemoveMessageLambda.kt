/*
 * Deletes one message of one profile from MESSAGES and MESSAGES_PHOTO_URLS. It runs both
 * statements on one opened database while holding the DAO's lock, then closes the database.
 */
package ru.dalmenix.search2.repositories

/**
 * Лямбда для удаления сообщения и ссылок на его фото из базы данных.
 */
class RemoveMessageLambda(
    private val chatRepository: ChatRepository2,
    private val profileId: Long,
    private val messageId: Long
) {
    fun invoke() {
        val messageDao = chatRepository.messageDao
        // Ids of zero or below skip all work, so the database is not even opened.
        if (messageId > 0L) {
            // Code that synchronizes on the same lock cannot run between the two deletes.
            synchronized(messageDao.lock) {
                val database = messageDao.openDatabase()
                database.execute("DELETE FROM MESSAGES WHERE PROFILE_ID = ? AND MESSAGE_ID = ?", profileId.toString(),
                        messageId.toString())
                database.execute("DELETE FROM MESSAGES_PHOTO_URLS WHERE PROFILE_ID = ? AND MESSAGE_ID = ?", profileId.toString(),
                        messageId.toString())
                database.close()
            }
        }
    }
}
