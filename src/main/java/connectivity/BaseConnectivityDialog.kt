/*
 * Dialog fragment built on the ConnectivityAware defaults. It registers listeners when the dialog
 * is built, relays connectivityState to onErrorStateChanged while resumed, and removes the
 * listeners once its view is destroyed.
 */
package connectivity

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.ConnectivityService

open class BaseConnectivityDialog : DialogFragment(), ConnectivityAware {
    override val connectivityService: ConnectivityService by ServiceDelegate(ConnectivityService::class.java)

    /**
     * Set once at construction; startListening in onCreateDialog then overwrites it with a fresh
     * reading.
     */
    override val connectivityState: MutableStateFlow<Boolean> = MutableStateFlow(isConnected())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        startListening()

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each resume first delivers the current combined isConnected value, not the raw
                // error flag.
                connectivityState.collectLatest { onErrorStateChanged(it) }
            }
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopListening()
    }
}
