package features.friends

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import links.requestSuspend
import ru.dalmenix.search2.client.commands.RemoveIgnoreCommand
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.repositories.FriendsRepository

/**
 * Takes one user off the ignore list: first on the server, then in the local store, then in the
 * in-memory list and its counter.
 */
class CancelIgnoredContinuation(
    private val repository: FriendsRepository,
    private val userId: Long,
) {
    suspend operator fun invoke() {
        // The server call runs first, so if it throws, the local row is never deleted.
        withContext(Dispatchers.IO) {
            repository.client.requestSuspend(this, RemoveIgnoreCommand(userId))
            repository.friendsDao.removeUser(userId)
        }
        val dbList = withContext(Dispatchers.IO) {
            repository.friendsDao.loadAll(FriendListType.IgnoreList)
        }
        // Set on the caller's context, since LiveData.value must be set on the main thread.
        repository.itemsFor(FriendListType.IgnoreList).value = dbList
        repository.loadingFor(FriendListType.IgnoreList).value = dbList.isEmpty()
        // One ignored user fewer.
        repository.dispatchCount(FriendListType.IgnoreList, dbList) { count -> count?.minus(1)?.coerceAtLeast(0) }
    }
}
