package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.links.LiveEvent
import app.links.ServiceDelegate
import connectivity.ConnectivityViewModel
import kotlinx.coroutines.launch
import links.requestSuspend
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.IsProfileDeletePossibleCommand
import ru.dalmenix.search2.commands.DeleteProfileCommand
import ru.dalmenix.search2.commands.RemoveProfileCancelingCommand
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
    private val profileLiveData: MutableLiveData<ProfileData> = mProfilesRepo.profileLiveData(mAuthRepo.currentUserId)

    /** The profile is deleted: the screen closes and the app starts over. */
    val closeEvent = LiveEvent<Void>()
    /** The profile waits for deletion: the button restores it. */
    val deletedEvent = LiveEvent<Void>()
    /** The profile is not waiting for deletion: the button deletes it. */
    val instantRemovalEvent = LiveEvent<Void>()
    /** Deletion is not possible yet: seconds until it is. */
    val pricesEvent = LiveEvent<Long?>()
    /** true while a request of this screen runs. */
    val loadingEvent = LiveEvent<Boolean>()
    /** The profile waiting for deletion has been restored. */
    val messageEvent = LiveEvent<Void>()
    /** The reward taken instead of the deletion. */
    val rewardsEvent = LiveEvent<PostRemoveRewardsCommand.Type?>()
    /** Deletion is possible now: the user confirms it first. */
    val approvalEvent = LiveEvent<Void>()
    val errorEvent = LiveEvent<TaborError>()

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

    /**
     * A profile waiting for deletion is restored; otherwise the server is asked whether it may be
     * deleted now. A tap while a request runs is ignored.
     */
    fun onDeleteClick() {
        if (loadingEvent.value == true) return
        loadingEvent.value = true
        viewModelScope.launch {
            try {
                if (profileRemoved) {
                    mClient.requestSuspend(this@RemoveProfileRewardsViewModel, RemoveProfileCancelingCommand())
                    setRemoved(false)
                    messageEvent.call()
                } else {
                    val command = mClient.requestSuspend(this@RemoveProfileRewardsViewModel, IsProfileDeletePossibleCommand())
                    if (command.isDeletePossible) {
                        approvalEvent.call()
                    } else {
                        pricesEvent.value = command.timeout
                    }
                }
            } catch (e: TaborErrorException) {
                e.error?.let { errorEvent.value = it }
            } finally {
                loadingEvent.value = false
            }
        }
    }

    /** Takes the reward that the reason's dialog offered instead of deleting the profile. */
    fun useRemoveRewards(reasonId: Int) {
        val type = rewardTypeFor(reasonId) ?: throw IllegalStateException("no reward for such delete reason")
        loadingEvent.value = true
        viewModelScope.launch {
            try {
                mClient.requestSuspend(this@RemoveProfileRewardsViewModel, PostRemoveRewardsCommand(type))
                rewardsEvent.value = type
            } catch (e: TaborErrorException) {
                e.error?.let { errorEvent.value = it }
            } finally {
                loadingEvent.value = false
            }
        }
    }

    /** Deletes the profile for the reason; blank feedback is not sent. */
    fun deleteProfile(reasonId: Int, feedback: String?) {
        val reason = DeleteProfileReason.parse(reasonId) ?: return
        loadingEvent.value = true
        viewModelScope.launch {
            try {
                mClient.requestSuspend(
                    this@RemoveProfileRewardsViewModel,
                    DeleteProfileCommand(reason, feedback?.takeIf { it.isNotBlank() })
                )
                setRemoved(true)
                closeEvent.call()
            } catch (e: TaborErrorException) {
                e.error?.let { errorEvent.value = it }
            } finally {
                loadingEvent.value = false
            }
        }
    }

    /** The stored profile carries the state; the profile observer then sends the screen's event. */
    private fun setRemoved(removed: Boolean) {
        val profile = profileLiveData.value
        val info = profile?.profileInfo
        if (profile != null && info != null) {
            info.removedLong = removed
            profileLiveData.value = profile
        } else {
            profileRemoved = removed
            if (removed) deletedEvent.call() else instantRemovalEvent.call()
        }
    }
}

/** The reward offered to keep a profile that is deleted for the reason [reasonId]; null when there is none. */
internal fun rewardTypeFor(reasonId: Int): PostRemoveRewardsCommand.Type? =
    when (DeleteProfileReason.parse(reasonId)) {
        DeleteProfileReason.FAIL -> PostRemoveRewardsCommand.Type.Goup
        DeleteProfileReason.FOUND, DeleteProfileReason.COMEBACK -> PostRemoveRewardsCommand.Type.StopSearch
        else -> null
    }
