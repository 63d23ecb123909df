package app.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.ConnectivityService

/**
 * When the network comes back, the data-storage setting is loaded again, since a load made while
 * offline showed it switched off.
 */
class ConnectivityCheckJob(private val owner: SettingsDataStorageViewModel) : ConnectivityService.OnStateChangeListener {
    override fun onStateChange(networkConnected: Boolean) {
        if (networkConnected) {
            owner.viewModelScope.launch { DataStorageReloadJob(owner).run() }
        }
    }
}
