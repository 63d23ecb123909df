package app.settings

import androidx.lifecycle.LiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import connectivity.ConnectivityViewModel
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.GetRemoveRewardsCommand
import ru.dalmenix.search2.commands.PostRemoveRewardsCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.DeleteProfileReason
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.GetRemoveRewardsCallback
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.RegistrationRepository

class RemoveProfileRewardsViewModel : ConnectivityViewModel() {

    private val mAuthRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val mProfilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val mRegistrationRepo: RegistrationRepository by ServiceDelegate(RegistrationRepository::class.java)
    private val mClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)

    /**
     * Bound to the user logged in when this view model is created; later logins are not followed.
     */
    private val profileLiveData: LiveData<ProfileData> = mProfilesRepo.profileLiveData(mAuthRepo.currentUserId)

    val finishEvent = LiveEvent<Void>()
    val showDialogEvent = LiveEvent<Void>()
    val showErrorEvent = LiveEvent<Void>()
    val costEvent = LiveEvent<Long?>()
    val loadingEvent = LiveEvent<Void>()
    val successEvent = LiveEvent<Void>()
    val rewardTypeEvent = LiveEvent<PostRemoveRewardsCommand.Type?>()

    /**
     * Kept current by the profile observer on every profile change.
     */
    var profileRemoved = false

    val reasonEvent = LiveEvent<Pair<Int, Boolean>>()

    private val profileObserver: SettingsObserver

    init {
        LiveEvent<Void>()
        profileObserver = SettingsObserver(0, this)
        // observeForever has no lifecycle owner, so onCleared must remove this observer or the
        // repository's LiveData keeps this view model alive.
        profileLiveData.observeForever(profileObserver)
    }

    fun onDeleteReasonSelected(reason: Int) {
        val deleteReason =
            DeleteProfileReason.parse(reason)
        // Only these three reasons ask the server for removal rewards before going on.
        if (deleteReason == DeleteProfileReason.FAIL
            || deleteReason == DeleteProfileReason.FOUND
            || deleteReason == DeleteProfileReason.COMEBACK
        ) {
            val registrationRepo = mRegistrationRepo
            val callback = ProfileDeleteRequest(reason, this)
            val command = GetRemoveRewardsCommand()
            // Sent through the app's client on behalf of the registration repository.
            mClient.request(registrationRepo, command, GetRemoveRewardsCallback(callback, command))
        } else {
            // Other reasons skip the reward request and are reported at once with a false flag.
            reasonEvent.setValue(Pair(reason, false))
        }
    }

    override fun onCleared() {
        super.onCleared()
        profileLiveData.removeObserver(profileObserver)
    }
}
