package ru.dalmenix.search2.repositories

import links.requestSuspend
import app.settings.colortheme.IdleStateReducer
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
        // Local changes run only after this request returns, so a request that throws leaves the
        // stored friends, counter and profile untouched.
        withContext(Dispatchers.IO) { repository.client.requestSuspend(this, RemoveFriendshipCommand(userId)) }
        withContext(Dispatchers.IO) { repository.friendsDao.delete(userId) }
        withContext(Dispatchers.IO) { repository.counterDao.addToCounter(CounterType.AllFriends, -1) }

        withContext(Dispatchers.IO) {
            val data: ProfileData = repository.profileDao.get(userId)
            data.profileInfo.isFriend = false
            repository.profileDao.update(data)
        }

        val items = withContext(Dispatchers.IO) { repository.friendsDao.getByType(FriendListType.AllFriends) }
        // These assignments run on the caller's context, not Dispatchers.IO.
        repository.itemsFor(FriendListType.AllFriends).value = items
        // An empty list leaves the loading flag set.
        repository.loadingFor(FriendListType.AllFriends).value = items.isEmpty()
        repository.dispatch(FriendListType.AllFriends, items, IdleStateReducer())
    }
}
