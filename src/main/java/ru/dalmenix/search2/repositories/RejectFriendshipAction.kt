/*
 * Rejects a friendship in order: server request, local removal, counter decrement and reload of
 * incoming requests, each on the IO dispatcher. It then publishes the reloaded list, the loading
 * flag and the count.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.data.enums.FriendListType

internal class RejectFriendshipAction(private val repository: FriendsRepository, private val userId: Long) {

    suspend operator fun invoke() {
        // Each withContext finishes before the next starts, so local removal and counting happen
        // only after the request returns.
        withContext(Dispatchers.IO) { RejectFriendshipRequest(repository, userId).invoke(this) }
        withContext(Dispatchers.IO) {
            RejectFriendshipDelete(repository, userId).invoke()
        }
        withContext(Dispatchers.IO) { RejectFriendshipCounter(repository).invoke() }
        val requests = withContext(Dispatchers.IO) { RejectFriendshipLoad(repository).invoke() }
        // The list, flag and count are posted from the caller's context. In the count update 3
        // becomes 2, 0 stays 0 instead of -1, and a null count stays null.
        repository.itemsFor(FriendListType.InRequests).postValue(requests)
        repository.loadingFor(FriendListType.InRequests).postValue(requests.isEmpty())
        // One incoming request fewer.
        repository.dispatchCount(FriendListType.InRequests, requests) { count -> count?.minus(1)?.coerceAtLeast(0) }
    }
}
