/*
 * Holds the state for changing the user's gender. On creation it loads the current user's profile,
 * selects that profile's gender in the list and recomputes the accept state. Each change to the
 * accept flag or the chosen index replaces UiState with a copy. refreshAcceptState then derives
 * acceptEnabled and genderError from it.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.ProfilesRepository

class SettingsGenderViewModel : ViewModel() {
    @JvmField
    var profileData: ProfileData? = null
    @JvmField
    val _uiState = MutableStateFlow(
        UiState(
            isLoading = false,
            successful = false,
            acceptEnabled = false,
            isAccept = false,
            genderError = false,
            genderList = listOf(Gender.Male, Gender.Female),
            genderIndex = 0
        )
    )
    val profilesRepository: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    /** The screen's state, as the screen collects it and GenderAcceptCoroutine writes it. */
    val uiState: MutableStateFlow<UiState> get() = _uiState

    init {
        viewModelScope.launch {
            // profileData stays null until the read returns. Until then no stored gender matches,
            // so acceptEnabled simply follows isAccept.
            profileData =
                profilesRepository.readProfileFromDatabase(profilesRepository.userSession.currentUserId)
            _uiState.value = _uiState.value.copy(
                acceptEnabled = true,
                genderIndex = _uiState.value.genderList.indexOf(profileData!!.profileInfo.gender)
            )
            refreshAcceptState()
        }
    }

    fun refreshAcceptState() {
        _uiState.value = _uiState.value.copy(
            acceptEnabled = _uiState.value.isAccept && _uiState.value.genderList[_uiState.value.genderIndex] !== profileData?.profileInfo?.gender,
            genderError = _uiState.value.genderList[_uiState.value.genderIndex] === profileData?.profileInfo?.gender
        )
    }

    /** Sends the chosen gender; the screen closes once it is stored. */
    fun accept() {
        viewModelScope.launch {
            GenderAcceptCoroutine(this@SettingsGenderViewModel).accept()
            // successful and the CLOSE event are set only when GenderAcceptCoroutine left no error
            // in the state.
            if (_uiState.value.error == null) _uiState.value = _uiState.value.copy(successful = true, event = Event.CLOSE)
        }
    }

    fun acceptChanged(accept: Boolean) {
        _uiState.value = _uiState.value.copy(isAccept = accept)
        refreshAcceptState()
    }

    fun genderChanged(index: Int) {
        // hasChanges is set on every index change, even when the stored gender is chosen again.
        _uiState.value = _uiState.value.copy(genderIndex = index, hasChanges = true)
        refreshAcceptState()
    }

    enum class Event { CLOSE }

    data class UiState(
        val genderList: List<Gender> = listOf(Gender.Male, Gender.Female),
        val acceptEnabled: Boolean = false,
        val genderIndex: Int = 0,
        val isAccept: Boolean = false,
        val error: Throwable? = null,
        val isLoading: Boolean = false,
        val successful: Boolean = false,
        val genderError: Boolean = false,
        val hasChanges: Boolean = false,
        val event: Event? = null
    )
}
