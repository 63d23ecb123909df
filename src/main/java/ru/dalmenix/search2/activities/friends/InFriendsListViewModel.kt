/*
 * The incoming friend requests screen model. Accepting or rejecting one profile, or all of them,
 * hands runOperation a loader call, either for that profile or for a whole list. The count shown
 * comes from the counters repository rather than from the loaded rows.
 */
package ru.dalmenix.search2.activities.friends

import android.app.Application
import androidx.lifecycle.LiveData
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.FriendListType

/**
 * Friend requests to the user; the count is the server's incoming requests counter.
 */
class InFriendsListViewModel(application: Application) : FriendsListViewModel(application, FriendListType.InRequests) {

    /**
     * Looked up through ServiceLocator when the model is made, so it follows the counter even when
     * the loaded list holds fewer rows.
     */
    val friendsListCountLive: LiveData<Int> =
        ServiceLocator.getService(CountersRepository::class.java).getCounterLive(CounterType.InFriendRequests)

    fun acceptFriendship(profileId: Long) = runOperation { loader.refreshFriendsForUser(profileId) }

    fun rejectFriendship(profileId: Long) = runOperation { loader.refreshInRequestsForUser(profileId) }

    fun acceptAllFriendship() = runOperation { loader.refreshFriends() }

    fun rejectAllFriendship() = runOperation { loader.refreshInRequests() }
}
