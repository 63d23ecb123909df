package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dalmenix.search2.dao.CurrentProfileProvider
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.structures.enums.Gender

/**
 * Which rows of the settings menu the signed-in user gets: read from her stored profile (and again
 * each time it changes) and from the server's e-mail, service and subscription states.
 */
class SettingsMainMenuViewModel : ViewModel() {
    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val cloudsBillingRepository by ServiceDelegate(CloudsBillingRepository::class.java)
    private val currentProfileProvider by ServiceDelegate(CurrentProfileProvider::class.java)

    private val state = MutableStateFlow(Update())
    val updates: StateFlow<Update> = state.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest drops an unfinished pass when a newer profile arrives.
            profilesRepository.observeProfile(currentProfileProvider.getCurrentProfile().id).collectLatest {
                try {
                    processProfile(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private suspend fun processProfile(profile: ProfileData) {
        val info = profile.profileInfo
        state.update {
            it.copy(
                birthDate = info.mayChangeBirthDate,
                gender = info.mayChangeGender,
                vip = info.vip,
                sympathy = info.gender == Gender.Female,
            )
        }
        // With no e-mail on file the row asks to confirm one.
        val email = profilesRepository.getUserEmail()
        state.update { it.copy(emailChangeType = if (email.isEmpty()) EmailChangeType.Confirm else EmailChangeType.Change) }
        // With VIP the invisible and hide-profile rows stay hidden, and `&&` skips those requests.
        val invisible = !info.vip && profilesRepository.getInvisibleState()
        state.update { it.copy(invisible = invisible) }
        update()
    }

    /** Reads the hide-profile and top-subscription states anew (they change on their own screens). */
    suspend fun update() {
        try {
            val hideProfile = !state.value.vip && profilesRepository.getProfileHideState().progress
            state.update { it.copy(hideProfile = hideProfile) }
            val top = cloudsBillingRepository.getSubscriptionState().top.isSubscriptionActive()
            state.update { it.copy(top = top) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    enum class EmailChangeType {
        Change,
        Confirm,
    }

    data class Update(
        val emailChangeType: EmailChangeType? = null,
        val birthDate: Boolean = false,
        val gender: Boolean = false,
        val vip: Boolean = false,
        val sympathy: Boolean = false,
        val invisible: Boolean = false,
        val top: Boolean = false,
        val hideProfile: Boolean = false,
    )
}
