/*
 * Plain ViewModel counterpart of ConnectivityAndroidViewModel: it starts listening in init and
 * stops in onCleared.
 */
package connectivity

import androidx.lifecycle.ViewModel
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dalmenix.search2.client.ConnectivityService

open class ConnectivityViewModel : ViewModel(), ConnectivityAware {
    override val connectivityService: ConnectivityService by ServiceDelegate(ConnectivityService::class.java)

    /**
     * Declared before init, so the flow exists when startListening updates it.
     */
    override val connectivityState: MutableStateFlow<Boolean> = MutableStateFlow(isConnected())

    init {
        startListening()
    }

    override fun onCleared() {
        super.onCleared()
        stopListening()
    }
}
