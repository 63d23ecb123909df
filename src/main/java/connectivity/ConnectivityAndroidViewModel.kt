/*
 * AndroidViewModel variant of the connectivity holder: it seeds the state at construction, listens
 * from init onward, and unregisters when cleared.
 */
package connectivity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dalmenix.search2.client.ConnectivityService

open class ConnectivityAndroidViewModel(application: Application) : AndroidViewModel(application),
    ConnectivityAware {
    override val connectivityService: ConnectivityService by ServiceDelegate(ConnectivityService::class.java)

    override val connectivityState: MutableStateFlow<Boolean> = MutableStateFlow(isConnected())

    /**
     * Runs after connectivityState is initialized, because initializers and init blocks execute in
     * declaration order, and startListening writes to that flow.
     */
    init {
        startListening()
    }

    override fun onCleared() {
        super.onCleared()
        stopListening()
    }
}
