/*
 * Holds the hide-profile screen state: on creation it loads the current hide state from the
 * profiles repository once, raising progress during the load and showing any error to the user.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import androidx.compose.runtime.mutableStateOf
import app.ui.flags.BaseViewModel
import kotlinx.coroutines.launch
import ru.dalmenix.search2.data.HideProfileStateData
import ru.dalmenix.search2.repositories.ProfilesRepository

class HideProfileSettingsViewModel(application: Application) : BaseViewModel(application) {
    val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    val progress = mutableStateOf(false)

    /**
     * Null until the first load succeeds, and stays null if it fails; ToggleHideProfileJob returns
     * early while it is null.
     */
    val hideProfileState = mutableStateOf<HideProfileStateData?>(null)

    init {
        viewModelScope.launch {
            try {
                progress.value = true
                hideProfileState.value = profilesRepository.getProfileHideState()
            } catch (error: Exception) {
                error.printStackTrace()
                showError(error.localizedMessage ?: error.message ?: error.toString())
            } finally {
                progress.value = false
            }
        }
    }
}
