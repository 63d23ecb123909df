package ru.dalmenix.search2.repositories

import links.requestSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.commands.friends.PostRemoveAllOutRequestsFriendCommand
import ru.dalmenix.search2.data.enums.FriendListType

suspend fun FriendsRepository.cancelAllRequests() {
    // The server request runs before the local delete, so stored out-requests are removed only
    // once the call has returned.
    withContext(Dispatchers.IO) {
        client.requestSuspend(
            this,
            PostRemoveAllOutRequestsFriendCommand(false)
        )
    }
    withContext(Dispatchers.IO) {
        friendsDao.clear(FriendListType.OutRequests)
    }
    // Empties the cached out-request list and marks it loading before dispatching an empty list
    // with no request left.
    itemsFor(FriendListType.OutRequests).value = emptyList()
    loadingFor(FriendListType.OutRequests).value = true
    dispatchCount(FriendListType.OutRequests, emptyList()) { 0 }
}
