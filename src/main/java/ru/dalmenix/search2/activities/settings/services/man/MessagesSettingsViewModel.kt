/*
 * Reads the current user's gender from the cached profile and fetches each setting that applies in
 * its own viewModelScope coroutine. Values reach the screen through LiveData, and a one-shot event
 * opens each section. Writes show the new switch state before the server answers and undo it on a
 * TaborErrorException. updateProgress has to run after every change to either flag, because
 * showProgressEvent is derived from both.
 */
package ru.dalmenix.search2.activities.settings.services.man

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links.LiveEvent
import app.links.ServiceDelegate
import kotlinx.coroutines.launch
import links.requestSuspend
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetManMessagesSettingsCommand
import ru.dalmenix.search2.client.commands.GetWithoutPhotoMessagesSettingsCommand
import ru.dalmenix.search2.client.commands.PutManMessagesSettingsCommand
import ru.dalmenix.search2.client.commands.PutWithoutPhotoMessagesSettingsCommand
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.structures.enums.Gender

/**
 * Two message settings: messages from men (only men's profiles have it) and messages from
 * profiles without photos (everyone). Each has its own request flag, so one switch can change
 * while the other's request runs; progress shows while either runs.
 */
class MessagesSettingsViewModel : ViewModel() {
    private val client by ServiceDelegate(CoreTaborClient::class.java)
    private val authRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    val errorEvent = LiveEvent<TaborError>()
    val showProgressEvent = MutableLiveData(false)
    val showManMessagesContent = LiveEvent<Unit>()
    val showWithoutPhotoContent = LiveEvent<Unit>()
    val enableManMessages = MutableLiveData<Boolean>()
    val enableWithoutPhotoMessages = MutableLiveData<Boolean>()

    var isManSettingsInProgress = false
        private set
    var isWithoutPhotoInProgress = false
        private set

    private fun updateProgress() {
        // An OR of both flags. If the men's request is done (false) but the without-photo request
        // still runs (true), progress stays shown.
        showProgressEvent.value = isManSettingsInProgress || isWithoutPhotoInProgress
    }

    fun onLoad() {
        // The gender comes from the profile already held in the repository's LiveData. If none is
        // loaded, it is null rather than Male, so the men's setting is skipped for this load.
        val gender = profilesRepository.profileLiveData(authRepository.currentUserId).value?.profileInfo?.gender
        if (gender == Gender.Male) {
            isManSettingsInProgress = true
            updateProgress()
            viewModelScope.launch {
                try {
                    val command = client.requestSuspend(this@MessagesSettingsViewModel, GetManMessagesSettingsCommand())
                    enableManMessages.value = command.enable
                    // This event fires only after a successful read, so after an error the men's
                    // section stays hidden.
                    showManMessagesContent.value = Unit
                } catch (e: TaborErrorException) {
                    // An exception that carries no TaborError clears progress but sends no error
                    // event.
                    e.error?.let { errorEvent.value = it }
                } finally {
                    isManSettingsInProgress = false
                    updateProgress()
                }
            }
        }
        // The without-photo request starts whatever the gender and can run alongside the men's
        // request.
        isWithoutPhotoInProgress = true
        updateProgress()
        viewModelScope.launch {
            try {
                val command = client.requestSuspend(this@MessagesSettingsViewModel, GetWithoutPhotoMessagesSettingsCommand())
                enableWithoutPhotoMessages.value = command.enable
                showWithoutPhotoContent.value = Unit
            } catch (e: TaborErrorException) {
                e.error?.let { errorEvent.value = it }
            } finally {
                isWithoutPhotoInProgress = false
                updateProgress()
            }
        }
    }

    /** A refused change puts the switch back. */
    fun changeManMessagesState(enabled: Boolean) {
        isManSettingsInProgress = true
        updateProgress()
        // The switch takes the new value before the request, so the screen shows the change at
        // once.
        enableManMessages.value = enabled
        viewModelScope.launch {
            try {
                client.requestSuspend(this@MessagesSettingsViewModel, PutManMessagesSettingsCommand(enabled))
            } catch (e: TaborErrorException) {
                // The undo assumes the earlier state was the opposite of enabled. A refused
                // turn-on (true) sets the switch to false.
                enableManMessages.value = !enabled
                e.error?.let { errorEvent.value = it }
            } finally {
                isManSettingsInProgress = false
                updateProgress()
            }
        }
    }

    /** A refused change puts the switch back. */
    fun changeWithoutPhotoState(enabled: Boolean) {
        isWithoutPhotoInProgress = true
        updateProgress()
        // Same order as the men's switch: flag, progress, new value, then the request.
        enableWithoutPhotoMessages.value = enabled
        viewModelScope.launch {
            try {
                client.requestSuspend(this@MessagesSettingsViewModel, PutWithoutPhotoMessagesSettingsCommand(enabled))
            } catch (e: TaborErrorException) {
                enableWithoutPhotoMessages.value = !enabled
                e.error?.let { errorEvent.value = it }
            } finally {
                isWithoutPhotoInProgress = false
                updateProgress()
            }
        }
    }
}
