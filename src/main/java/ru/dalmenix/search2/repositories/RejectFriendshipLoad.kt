/*
 * Reloads all incoming friend requests from the friends DAO and returns them.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.enums.FriendListType

internal class RejectFriendshipLoad(private val repository: FriendsRepository) {

    suspend operator fun invoke() = repository.friendsDao.loadAll(FriendListType.InRequests)
}
