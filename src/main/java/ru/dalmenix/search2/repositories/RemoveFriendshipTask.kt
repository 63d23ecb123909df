/*
 * Unfriends one user: asks the server first, then updates the local friend table, counter and
 * cached profile, and finally republishes the reloaded AllFriends list.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.commands.RemoveFriendshipCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.FriendListType

class RemoveFriendshipTask(
        private val repository: FriendsRepository,
        private val userId: Long
) {
    suspend fun execute() {
        // Runs before any local change, so if the request throws, the database is left untouched.
        withContext(Dispatchers.IO) { repository.client.requestSuspend(this, RemoveFriendshipCommand(userId)) }
        withContext(Dispatchers.IO) { repository.friendsDao.remove(userId) }
        withContext(Dispatchers.IO) { repository.counterDao.addCounter(CounterType.AllFriends, -1) }

        // Read-modify-write of the stored profile so its friend flag matches the removal.
        withContext(Dispatchers.IO) {
            val data: ProfileData = repository.profileDao.getProfile(userId)
            data.profileInfo.isFriend = false
            repository.profileDao.updateProfile(data)
        }

        val items = withContext(Dispatchers.IO) { repository.friendsDao.loadAll(FriendListType.AllFriends) }
        // Assigned outside the IO block, on the caller's context; an empty list leaves the loading
        // flag set.
        repository.itemsFor(FriendListType.AllFriends).value = items
        repository.loadingFor(FriendListType.AllFriends).value = items.isEmpty()
        // One friend fewer.
        repository.dispatchCount(FriendListType.AllFriends, items) { count -> count?.minus(1)?.coerceAtLeast(0) }
    }
}
