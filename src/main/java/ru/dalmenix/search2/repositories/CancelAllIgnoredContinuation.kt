/*
 * Removes every ignored user. The server call and the clearing of the stored ignore list run on
 * the IO dispatcher. Only after both finish is the in-memory list emptied and a count of zero
 * dispatched.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.commands.friends.PostRemoveAllIgnoresCommand
import ru.dalmenix.search2.data.enums.FriendListType

class CancelAllIgnoredContinuation(
    private val repository: FriendsRepository
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            repository.client.requestSuspend(this, PostRemoveAllIgnoresCommand())
            repository.friendsDao.clear(FriendListType.IgnoreList)
        }

        // Runs back on the caller's context, after the IO block has completed.
        repository.itemsFor(FriendListType.IgnoreList).value = emptyList()
        repository.loadingFor(FriendListType.IgnoreList).value = true

        // No ignored users are left.
        repository.dispatchCount(FriendListType.IgnoreList, emptyList()) { 0 }
    }
}
