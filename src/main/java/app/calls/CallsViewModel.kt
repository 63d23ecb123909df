package app.calls

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import injection.ServiceLookup
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CallsRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

class CallsViewModel : ViewModel() {

    private val authorizationRepository: AuthorizationRepository by ServiceLookup
    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val callsRepository by ServiceDelegate(CallsRepository::class.java)
    val isLoading = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)
    val missedCount = mutableStateOf(0)
    val hasPendingCalls = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // Any failure is printed and leaves the flag false instead of ending the coroutine
            // with an exception.
            hasPendingCalls.value = runCatching { callsRepository.postPermission(null).requireVip }.onFailure { it.printStackTrace() }.getOrDefault(false)
        }
    }

    /**
     * Collected eagerly from creation and null until the first profile arrives; flatMapLatest
     * drops the previous profile's stream when the id changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val profile: StateFlow<ProfileData?> = authorizationRepository.profileId
        .flatMapLatest { profileId -> profilesRepository.observeProfile(profileId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun missedCountValue(): Int { return missedCount.value}
}
