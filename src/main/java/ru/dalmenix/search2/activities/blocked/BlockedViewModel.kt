package ru.dalmenix.search2.activities.blocked

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.links.LiveEvent
import app.links.ServiceDelegate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.repositories.FriendsRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.RemoveFriendshipTask

/**
 * State of a removed user's screen: whether the user is still among the owner's friends, and the
 * removal from friends that its menu offers.
 */
class BlockedViewModel(private val profileId: Long) : ViewModel() {

    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val friendsRepository by ServiceDelegate(FriendsRepository::class.java)

    /** Follows the stored profile, so it turns false once the friendship is removed. */
    val isFriend: LiveData<Boolean> = profilesRepository.profileLiveData(profileId).map { it.profileInfo.isFriend }

    /** A failed removal; the friendship and the menu stay as they were. */
    val errorEvent = LiveEvent<TaborError>()

    fun removeFromFriends() {
        viewModelScope.launch {
            try {
                // Under the friends list's lock, as the friends screen removes a friend.
                friendsRepository.withListLocks(arrayOf(FriendListType.AllFriends)) {
                    RemoveFriendshipTask(friendsRepository, profileId).execute()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorEvent.value = TaborError.wrap(e)
            }
        }
    }
}
