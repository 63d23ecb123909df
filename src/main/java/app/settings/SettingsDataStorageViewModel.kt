/*
 * Holds the data-storage switch state: on creation it registers a connectivity listener and loads
 * the stored setting, which stays off when loading fails or returns null.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import androidx.compose.runtime.mutableStateOf
import app.ui.flags.BaseViewModel
import kotlinx.coroutines.launch
import ru.dalmenix.search2.repositories.ProfilesRepository

class SettingsDataStorageViewModel(application: Application) : BaseViewModel(application) {
    val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val connectivityServiceListener = ConnectivityCheckJob(this)

    val progress = mutableStateOf(false)
    val dataStorageEnabled = mutableStateOf(false)

    init {
        connectivityService.registerListener(connectivityServiceListener)
        viewModelScope.launch {
            dataStorageEnabled.value = runCatching {
                profilesRepository.getDeleteSettings()
            }.getOrNull() ?: false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init, so the service keeps no listener for a cleared
        // model.
        connectivityService.unregisterListener(connectivityServiceListener)
    }
}
