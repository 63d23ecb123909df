/*
 * Accepts an incoming friend request for one friendId: sends the accept command to the server,
 * records the friend locally, moves both counters, marks the profile as a friend, and finally
 * reloads both lists into the repository's observable holders. Each step waits for the one before,
 * so the reloads already see the new rows; if the server call throws, no local change is made.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import links.requestSuspend
import ru.dalmenix.search2.client.commands.friends.PostAcceptFriendCommand
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.FriendListType

class AcceptFriendshipCoroutine(
    private val repository: FriendsRepository,
    private val friendId: Long
) {

    suspend fun acceptFriendship() {
        withContext(Dispatchers.IO) {
            repository.client.requestSuspend(this, PostAcceptFriendCommand(friendId, false))
        }
        withContext(Dispatchers.IO) {
            repository.friendsDao.add(
                friendId,
                FriendListType.AllFriends
            )
        }
        withContext(Dispatchers.IO) {
            repository.counterDao.addCounter(CounterType.AllFriends, 1)
        }
        withContext(Dispatchers.IO) {
            // Paired with the +1 above, because the accepted request leaves the incoming counter.
            repository.counterDao.addCounter(CounterType.InFriendRequests, -1)
        }
        withContext(Dispatchers.IO) {
            val profile = repository.profileDao.getProfile(friendId)
            profile.profileInfo.isFriend = true
            repository.profileDao.updateProfile(profile)
        }
        // Loaded after the add on IO, so the list contains the new friend, and it is published on
        // the caller's dispatcher.
        val dbAllList = withContext(Dispatchers.IO) {
            repository.friendsDao.loadAll(FriendListType.AllFriends)
        }
        repository.itemsFor(FriendListType.AllFriends).value = dbAllList
        repository.loadingFor(FriendListType.AllFriends).value = dbAllList.isEmpty()
        // One friend more.
        repository.dispatchCount(FriendListType.AllFriends, dbAllList) { count -> count?.plus(1) }
        val dbInList = withContext(Dispatchers.IO) {
            repository.friendsDao.loadAll(FriendListType.InRequests)
        }
        repository.itemsFor(FriendListType.InRequests).value = dbInList
        repository.loadingFor(FriendListType.InRequests).value = dbInList.isEmpty()
        // One incoming request fewer.
        repository.dispatchCount(FriendListType.InRequests, dbInList) { count -> count?.minus(1)?.coerceAtLeast(0) }
    }
}
