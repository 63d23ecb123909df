/*
 * Reads one page of the given friend list type from the DAO while holding the DAO's lock, then has
 * the repository merge those rows for that page after the lock is released.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.enums.FriendListType

class MergedDbListSuspendLambda(
    private val page: Int,
    private val listType: FriendListType,
    private val repository: FriendsRepository,
) {
    suspend operator fun invoke() = run {
        val friendsDao = repository.friendsDao
        val list = synchronized(friendsDao.lock) { friendsDao.fetchFriendList(page, listType) }
        repository.mergeDbList(page, list, listType)
    }
}
