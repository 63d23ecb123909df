/*
 * Holds the state a hearts screen shares with HeartsCallback: repositories resolved through
 * ServiceDelegate, one-shot events for loading, errors, sent and blocked hearts, and the profile's
 * live data.
 */
package app.hearts

import androidx.lifecycle.ViewModel

import app.links.LiveEvent
import app.links.ServiceDelegate

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.HeartsRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

class HeartsViewModel(val profileId: Long) : ViewModel() {
    val heartsRepo by ServiceDelegate(HeartsRepository::class.java)
    val profilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    val isLoading = LiveEvent<Boolean>()
    val heartsState = profilesRepo.profileLiveData(profileId)
    val profileData = LiveEvent<ProfileData>()
    val error = LiveEvent<TaborError>()
    val heartSent = LiveEvent<Boolean>()
    val heartsBlocked = LiveEvent<Boolean>()
    var hasLoaded = false
    /**
     * Stays -1 until HeartsCallback records an id from the repository.
     */
    var lastHeartId: Long = -1
}
