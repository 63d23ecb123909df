package app.services

import androidx.lifecycle.viewModelScope
import app.links.LiveEvent
import connectivity.ConnectivityViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * A distinct type of ConnectivityViewModel, so it gets its own entry in the store. Its state is
 * whether the balance strip waits: it does while the device is offline. Taps go out as events
 * for the screen to open.
 */
class ServicesViewModel : ConnectivityViewModel() {
    val state: StateFlow<Boolean> = connectivityState
        .map { connected -> !connected }
        .stateIn(viewModelScope, SharingStarted.Eagerly, !connectivityState.value)

    val openEvents = LiveEvent<ServicesEvent>()

    fun onEvent(event: ServicesEvent) {
        openEvents.value = event
    }
}
