/*
 * Shows one snackbar built from a ShowSnackbar event and runs the event's action callback if the
 * user taps its action.
 */
package photos

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import photo.upload.CustomSnackbarVisuals
import photo.upload.PhotosUiState

class SnackbarActionCoroutine(
    private val snackbarHostState: SnackbarHostState,
    private val config: PhotosUiState.Event.ShowSnackbar
) {
    suspend operator fun invoke() {
        val result = snackbarHostState.showSnackbar(
            visuals = CustomSnackbarVisuals(
                message = config.message,
                actionLabel = config.actionLabel,
                duration = config.duration,
                withDismissAction = config.withDismissAction
            )
        )
        // A dismissal or timeout returns Dismissed, so the callback runs only on ActionPerformed,
        // and a null action is skipped.
        if (result == SnackbarResult.ActionPerformed) {
            config.action?.invoke()
        }
    }

}
