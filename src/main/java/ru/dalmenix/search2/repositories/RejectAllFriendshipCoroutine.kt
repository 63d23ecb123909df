/*
 * Rejects every incoming friend request on the server, then clears the stored incoming list and
 * its counter, empties the in-memory list and dispatches a zero count.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.commands.friends.PostRejectAllFriendsCommand
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.FriendListType

/**
 * Очистка всех запросов
 */
internal class RejectAllFriendshipCoroutine(private val repository: FriendsRepository) {
    suspend fun run() {
        // The server call completes before any local data is cleared.
        withContext(Dispatchers.Default) {
            repository.client.requestSuspend(this, PostRejectAllFriendsCommand(false))
        }

        // Each DAO write runs on Dispatchers.Default in its own block, one after the other.
        withContext(Dispatchers.Default) {
            repository.friendsDao.clear(FriendListType.InRequests)
        }
        withContext(Dispatchers.Default) {
            repository.counterDao.setCounter(CounterType.InFriendRequests, 0)
        }

        // Runs on the caller's context, not on Dispatchers.Default.
        val items = repository.itemsFor(FriendListType.InRequests)
        items.value = emptyList()

        val isLoading = repository.loadingFor(FriendListType.InRequests)
        isLoading.value = true

        // No incoming requests are left.
        repository.dispatchCount(FriendListType.InRequests, emptyList()) { 0 }
    }
}
