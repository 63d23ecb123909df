/*
 * Sets the state to true once initial loading is over; during loading it is left unchanged.
 */
package app.telretec.screen

import androidx.compose.runtime.MutableState
import app.fenbefen.model.ServiceTelreTecState

suspend fun ShowFenbefenCoroutine(
    state: ServiceTelreTecState,
    visibleState: MutableState<Boolean>
) {
    if (!state.isInitialLoading) {
        visibleState.value = true
    }
}
