/*
 * Exposes the settings main menu state as a StateFlow of UiState, built from the owner's profile
 * and billing data. While the flow has subscribers, a coroutine collects the owner profile, and
 * each profile update fills the date, gender, email, visibility and subscription flags by reading
 * two repositories obtained through ServiceDelegate. A failure is stored in error until errorShown
 * clears it. All writes go to the private _uiState, which the public flow re-emits.
 */
package ru.dalmenix.search2.activities.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.links.ServiceDelegate
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

class SettingsMainMenuViewModel : ViewModel() {
    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val cloudsBillingRepository by ServiceDelegate(CloudsBillingRepository::class.java)

    private val _uiState = MutableStateFlow(UiState())
    /**
     * With WhileSubscribed() this block reruns whenever subscribers return after none, so
     * isLoading is set and a new profile collector starts each time; subscribers see the default
     * UiState() until then.
     */
    val uiState: StateFlow<UiState> = flow {
        _uiState.update { it.copy(isLoading = true) }
        // Launched in viewModelScope, not in this flow, so emitAll below starts at once while the
        // profile is still being collected; the collector is cancelled when this flow stops.
        val profileJob = viewModelScope.launch {
            // collectLatest cancels a still-running processProfile when a newer profile arrives,
            // so the newer profile decides the final values.
            profilesRepository.getProfileFlow(profilesRepository.ownerProfileId).collectLatest {
                // Loading ends before processing, so the spinner clears even if processProfile
                // throws.
                _uiState.update { it.copy(isLoading = false) }
                try {
                    processProfile(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    _uiState.update { it.copy(error = e) }
                }
            }
        }
        try {
            emitAll(_uiState)
        } finally {
            profileJob.cancel()
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState())

    private suspend fun processProfile(profile: ProfileData) {
        val info = profile.profileInfo

        _uiState.update {
            it.copy(
                mayChangeBirthDate = info.mayChangeBirthDate,
                mayChangeGender = info.mayChangeGender,
            )
        }

        val email = profilesRepository.getOwnerEmail()
        // A null or empty email gives Change; any other address gives Confirm.
        val statusChangeEmail = if (email.isNullOrEmpty()) ChangeEmailState.Change else ChangeEmailState.Confirm

        _uiState.update {
            it.copy(
                changeEmailState = statusChangeEmail
            )
        }
        val subscription =
            cloudsBillingRepository.quasaViaSubscriptionsData().top.availableForSettings

        // For a VIP profile both the invisible and hide-profile flags are false, and the && skips
        // their repository calls; fenbefenSettings is true only for Gender.Female.
        _uiState.update {
            it.copy(
                vipSettings = info.vip,
                invisibleSettings = !info.vip && profilesRepository.getInvisibleState(),
                hideProfileSettings = !info.vip && profilesRepository.getHideProfileState().progress,
                fenbefenSettings = info.gender == Gender.Female,
                topSettings = subscription
            )
        }
    }

    fun errorShown() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * Refreshes only the hide-profile and top flags, using the vipSettings already in state;
     * before the first profile arrives it is false, so the hide-profile state is read. Failures
     * are only printed and never reach error.
     */
    fun update() {
        viewModelScope.launch {
            try {
                val topSubscription =
                    cloudsBillingRepository.quasaViaSubscriptionsData().top.availableForSettings
                _uiState.update {
                    it.copy(
                        hideProfileSettings = if (!it.vipSettings) profilesRepository.getHideProfileState().progress else false,
                        topSettings = topSubscription
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    enum class ChangeEmailState {
        Change,
        Confirm,
    }

    /**
     * Every flag starts false and changeEmailState starts null until the first profile has been
     * processed.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val vipSettings: Boolean = false,
        val invisibleSettings: Boolean = false,
        val hideProfileSettings: Boolean = false,
        val fenbefenSettings: Boolean = false,
        val topSettings: Boolean = false,
        val mayChangeBirthDate: Boolean = false,
        val mayChangeGender: Boolean = false,
        val changeEmailState: ChangeEmailState? = null,
        val error: Throwable? = null,
    )
}
