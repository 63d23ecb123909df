package ru.dalmenix.search2.activities.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links.LiveEvent
import app.settings.rewardTypeFor
import app.links.ServiceDelegate
import kotlinx.coroutines.launch
import links.requestSuspend
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.IsProfileDeletePossibleCommand
import ru.dalmenix.search2.commands.DeleteProfileCommand
import ru.dalmenix.search2.commands.PostRemoveRewardsCommand
import ru.dalmenix.search2.commands.RemoveProfileCancelingCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.DeleteProfileReason
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

/**
 * Deleting the own profile: the delete button asks the server whether deletion is possible now,
 * then the fragment runs its dialogs (approval, reason, reason details) and comes back with
 * deleteProfile or, for the reasons that offer a reward instead, useRemoveRewards. A profile that
 * is already waiting for deletion is restored by the same button.
 */
class DeleteProfileViewModel : ViewModel() {
    private val authRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val profilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val client: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)

    private val profileLiveData: MutableLiveData<ProfileData> = profilesRepo.profileLiveData(authRepo.currentUserId)

    /** The profile is deleted: the app starts over. */
    val exitEvent = LiveEvent<Void>()
    /** Reason id, and whether the dialog offers the reward instead of deleting. */
    val openRemoveDialogForReasonEvent = LiveEvent<Pair<Int, Boolean>>()
    val openDeleteApprovalEvent = LiveEvent<Void>()
    val showDeletedEvent = LiveEvent<Void>()
    val showRestoredEvent = LiveEvent<Void>()
    val showRestoredDialogEvent = LiveEvent<Void>()
    /** Deletion is not possible yet: seconds until it is. */
    val showCannotRestoredDialogEvent = LiveEvent<Long>()
    val rewardUsedEvent = LiveEvent<PostRemoveRewardsCommand.Type>()

    /** Whether the profile waits for deletion, kept from the stored profile. */
    private var profileRemoved = false
    private var inProgress = false

    private val profileObserver = Observer<ProfileData> { profile ->
        profileRemoved = profile?.profileInfo?.removedLong ?: false
        if (profileRemoved) showDeletedEvent.call() else showRestoredEvent.call()
    }

    init {
        // Removed in onCleared: the repository's LiveData outlives this view model.
        profileLiveData.observeForever(profileObserver)
    }

    override fun onCleared() {
        super.onCleared()
        profileLiveData.removeObserver(profileObserver)
    }

    fun onDeleteClick() {
        if (inProgress) return
        inProgress = true
        viewModelScope.launch {
            try {
                if (profileRemoved) {
                    client.requestSuspend(this@DeleteProfileViewModel, RemoveProfileCancelingCommand())
                    setRemoved(false)
                    showRestoredDialogEvent.call()
                } else {
                    val command = client.requestSuspend(this@DeleteProfileViewModel, IsProfileDeletePossibleCommand())
                    if (command.isDeletePossible) {
                        openDeleteApprovalEvent.call()
                    } else {
                        showCannotRestoredDialogEvent.value = command.timeout
                    }
                }
            } catch (e: TaborErrorException) {
                // The button stays as it was; a new tap tries again.
            } finally {
                inProgress = false
            }
        }
    }

    /**
     * A reason the user gave up on (FAIL) or one that only needs a pause (FOUND, COMEBACK) is
     * offered a reward instead of the deletion.
     */
    fun openDeleteForReasonDialog(reasonId: Int) {
        openRemoveDialogForReasonEvent.value = Pair(reasonId, rewardTypeFor(reasonId) != null)
    }

    fun useRemoveRewards(reasonId: Int) {
        val type = rewardTypeFor(reasonId) ?: throw IllegalStateException("no reward for such delete reason")
        viewModelScope.launch {
            try {
                client.requestSuspend(this@DeleteProfileViewModel, PostRemoveRewardsCommand(type))
                rewardUsedEvent.value = type
            } catch (e: TaborErrorException) {
                // The dialog stays open with its choice.
            }
        }
    }

    fun deleteProfile(reasonId: Int, feedback: String?) {
        val reason = DeleteProfileReason.parse(reasonId) ?: return
        viewModelScope.launch {
            try {
                // Blank feedback is not sent.
                client.requestSuspend(
                    this@DeleteProfileViewModel,
                    DeleteProfileCommand(reason, feedback?.takeIf { it.isNotBlank() })
                )
                setRemoved(true)
                exitEvent.call()
            } catch (e: TaborErrorException) {
                // The profile stays; the user may try again.
            }
        }
    }

    private fun setRemoved(removed: Boolean) {
        val profile = profileLiveData.value
        val info = profile?.profileInfo
        if (profile != null && info != null) {
            info.removedLong = removed
            profileLiveData.value = profile
        } else {
            profileRemoved = removed
            if (removed) showDeletedEvent.call() else showRestoredEvent.call()
        }
    }
}
