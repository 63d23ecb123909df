/*
 * Shows a short custom snackbar with the given title and message only when showMessage is true,
 * and otherwise returns at once.
 */
package app.clouds.subscribe

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import photo.upload.CustomSnackbarVisuals

internal suspend fun showShortMessage(showMessage: Boolean, snackbarHostState: SnackbarHostState, title: String, message: String) {
    if (showMessage) {
        val snackbarVisuals = CustomSnackbarVisuals(
            title, message = message, duration = SnackbarDuration.Short,
        )
        // showSnackbar suspends until the snackbar is dismissed or times out, so the caller's
        // coroutine waits here.
        snackbarHostState.showSnackbar(snackbarVisuals)
    }
}
