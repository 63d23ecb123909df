/*
 * Runs four steps in sequence on Dispatchers.Default: the server removal command, deleting the
 * user from friendsDao, clearing isFriend and isRequestOutPresent on the stored profile, and
 * reloading the OutRequests rows. The reloaded list then goes to the repository's items, loading
 * and count holders. Local data changes only after requestSuspend returns.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.commands.friends.PostRemoveOutRequestFriendCommand
import ru.dalmenix.search2.data.enums.FriendListType

/**
 * Withdraws the outgoing friend request to userId and updates the stored OutRequests list; run
 * by FriendsRepository.cancelRequest under that list's lock.
 */
class OutRequestsRequest(
    private val repository: FriendsRepository,
    private val userId: Long,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            repository.client.requestSuspend(this, PostRemoveOutRequestFriendCommand(userId, false))
        }
        withContext(Dispatchers.Default) {
            repository.friendsDao.removeUser(userId)
        }
        withContext(Dispatchers.Default) {
            val profile = repository.profileDao.getProfile(userId)
            profile.profileInfo.isFriend = false
            profile.profileInfo.isRequestOutPresent = false
            repository.profileDao.updateProfile(profile)
        }
        val dbList = withContext(Dispatchers.Default) {
            repository.friendsDao.loadAll(FriendListType.OutRequests)
        }
        repository.itemsFor(FriendListType.OutRequests).value = dbList
        // Loading is set true exactly when the reloaded list is empty. The count lambda maps 3 to
        // 2, keeps 0 at 0 and leaves null as null.
        repository.loadingFor(FriendListType.OutRequests).value = dbList.isEmpty()
        // One outgoing request fewer.
        repository.dispatchCount(FriendListType.OutRequests, dbList) { count -> count?.minus(1)?.coerceAtLeast(0) }
    }
}
