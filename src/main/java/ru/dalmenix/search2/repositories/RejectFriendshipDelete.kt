/*
 * Removes the user with the given id from the friends DAO.
 */
package ru.dalmenix.search2.repositories

internal class RejectFriendshipDelete(private val repository: FriendsRepository, private val userId: Long) {

    suspend operator fun invoke() {
        repository.friendsDao.remove(userId)
    }
}
