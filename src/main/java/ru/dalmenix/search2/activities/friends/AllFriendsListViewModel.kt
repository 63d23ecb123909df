/*
 * Friends list model for the all-friends list, adding the server's friend count and friendship
 * removal.
 */
package ru.dalmenix.search2.activities.friends

import android.app.Application
import androidx.lifecycle.LiveData
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.FriendListType

/**
 * The user's friends; the count is the server's friends counter.
 */
class AllFriendsListViewModel(application: Application) : FriendsListViewModel(application, FriendListType.AllFriends) {

    val friendsListCountLive: LiveData<Int> =
        ServiceLocator.getService(CountersRepository::class.java).getCounterLive(CounterType.AllFriends)

    /**
     * Goes through runOperation, so server errors reach errorEvent.
     */
    fun removeFriendship(profileId: Long) = runOperation { loader.refreshAllFriendsForUser(profileId) }
}
