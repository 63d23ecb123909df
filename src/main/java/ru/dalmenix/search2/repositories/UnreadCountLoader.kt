/*
 * Reads a user's unread chat count from the chat DAO.
 */
package ru.dalmenix.search2.repositories

class UnreadCountLoader(
    private val repository: ChatRepository2,
    private val userId: Long,
) {
    suspend fun load(): Int = repository.chatDao.getUnreadCount(userId)
}
