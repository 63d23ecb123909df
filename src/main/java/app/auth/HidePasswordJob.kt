/*
 * Suspends for 700 milliseconds, then sets the shared boolean state to false. If cancelled
 * earlier, it leaves the state unchanged.
 */
package app.auth

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class HidePasswordJob(
    hasTextState: MutableState<Boolean>,
) {
    val visibleState = hasTextState

    suspend fun run() {
        delay(700)
        visibleState.value = false
    }
}
