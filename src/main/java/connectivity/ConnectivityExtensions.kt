/*
 * Two helpers forward connectivityState values to a callback: one is tied to a fragment's view
 * lifecycle, the other runs inside the caller's coroutine.
 */
package connectivity

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.links.launchAndRepeatWithViewLifecycle
import kotlinx.coroutines.flow.collectLatest

fun Fragment.listenConnectivityWithViewLifecycle(baseConnectivity: ConnectivityAware, onChanged: (Boolean) -> Unit) {
    launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
        baseConnectivity.connectivityState.collectLatest { onChanged(it) }
    }
}

/**
 * Suspends until the calling coroutine is cancelled, since a StateFlow never completes.
 */
suspend fun collectConnectivityState(baseConnectivity: ConnectivityAware, onChanged: (Boolean) -> Unit) {
    baseConnectivity.connectivityState.collectLatest { onChanged(it) }
}
