/*
 * Reads the cached gender and, for a female profile only, fetches the one unlimited-sympathy
 * switch through the shared client in viewModelScope. changeSympathyUnlimSettings writes the
 * switch back. progress is private and published only through isProgress, so only this class
 * changes it.
 */
package ru.dalmenix.search2.activities.settings.services.sympathy

import androidx.lifecycle.LiveData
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
import ru.dalmenix.search2.client.commands.GetSympathyUnlimSettingsCommand
import ru.dalmenix.search2.client.commands.services.PutSympathyUnlimSettingsCommand
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.structures.enums.Gender

/**
 * Whether the unlimited-sympathy service shows the user's photo. Only women's profiles have this
 * setting, so for anyone else nothing is loaded and the content stays hidden.
 */
class SympathySettingsViewModel : ViewModel() {
    private val client by ServiceDelegate(CoreTaborClient::class.java)
    private val authRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    val errorEvent = LiveEvent<TaborError>()
    val showContent = LiveEvent<Unit>()
    val enableSympathyUnlim = MutableLiveData<Boolean>()
    private val progress = MutableLiveData(false)

    /**
     * Returns the same MutableLiveData typed as LiveData, so observers can watch it but cannot set
     * it.
     */
    fun isProgress(): LiveData<Boolean> = progress

    fun init() {
        // With no profile loaded, the gender is null and the method returns early, as for a male
        // profile, without showing progress.
        val gender = profilesRepository.profileLiveData(authRepository.currentUserId).value?.profileInfo?.gender
        if (gender != Gender.Female) {
            return
        }
        progress.value = true
        viewModelScope.launch {
            try {
                val command = client.requestSuspend(this@SympathySettingsViewModel, GetSympathyUnlimSettingsCommand())
                enableSympathyUnlim.value = command.enable
                // showContent fires only after a successful read, so after an error the content
                // stays hidden.
                showContent.value = Unit
            } catch (e: TaborErrorException) {
                e.error?.let { errorEvent.value = it }
            } finally {
                progress.value = false
            }
        }
    }

    /**
     * A refused change puts the switch back.
     */
    fun changeSympathyUnlimSettings(enabled: Boolean) {
        // The change has no gender check of its own, unlike init.
        progress.value = true
        // The switch takes the new value before the request is sent.
        enableSympathyUnlim.value = enabled
        viewModelScope.launch {
            try {
                client.requestSuspend(this@SympathySettingsViewModel, PutSympathyUnlimSettingsCommand(enabled))
            } catch (e: TaborErrorException) {
                // The undo uses !enabled. A refused turn-off (false) sets the switch back to true.
                enableSympathyUnlim.value = !enabled
                e.error?.let { errorEvent.value = it }
            } finally {
                progress.value = false
            }
        }
    }
}
