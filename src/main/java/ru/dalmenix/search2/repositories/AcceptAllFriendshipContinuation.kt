/*
 * Accepts all pending incoming friend requests on the server, then syncs local state: it clears
 * the friends cache, moves the pending-request counter into the all-friends counter, zeroes it,
 * and republishes both lists. Storage and network calls run on the IO dispatcher.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.commands.friends.PostAcceptAllFriendsCommand
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.FriendListType

internal suspend fun FriendsRepository.acceptAllFriendship() {
    // Read first, so the published friend count can be raised by the number of requests just
    // accepted.
    val countFriendRequests = withContext(Dispatchers.IO) {
        counterDao.getCounter(CounterType.InFriendRequests)
    }
    withContext(Dispatchers.IO) {
        client.requestSuspend(this, PostAcceptAllFriendsCommand(false))
    }
    withContext(Dispatchers.IO) {
        friendsDao.clear()
    }
    withContext(Dispatchers.IO) {
        // Must come before the counter is zeroed below: 3 pending requests and 10 friends gives
        // 13, while the swapped order would add 0.
        counterDao.addCounter(
            CounterType.AllFriends,
            counterDao.getCounter(CounterType.InFriendRequests)
        )
    }
    withContext(Dispatchers.IO) {
        counterDao.setCounter(CounterType.InFriendRequests, 0)
    }
    val allFriendsList = withContext(Dispatchers.IO) {
        friendsDao.loadAll(FriendListType.AllFriends)
    }
    itemsFor(FriendListType.AllFriends).value = allFriendsList
    loadingFor(FriendListType.AllFriends).value = allFriendsList.isEmpty()
    // Every pending request became a friend.
    dispatchCount(FriendListType.AllFriends, allFriendsList) { count -> count?.plus(countFriendRequests) }

    itemsFor(FriendListType.InRequests).value = emptyList()
    loadingFor(FriendListType.InRequests).value = true
    // No incoming request is left.
    dispatchCount(FriendListType.InRequests, emptyList()) { 0 }
}
