/*
 * Shows the snackbar a ShowSnackbar effect describes, copying its message, action label, dismiss
 * flag and duration into CustomSnackbarVisuals, and suspends until that snackbar is dismissed or
 * acted on.
 */
package app.menubar

import androidx.compose.material3.SnackbarHostState
import app.data.filters.MenuBarStateUi
import photo.upload.CustomSnackbarVisuals

suspend fun menuActionCoroutine(snackbarHostState: SnackbarHostState, action: MenuBarStateUi.SideEffect.ShowSnackbar) {
    snackbarHostState.showSnackbar(
        CustomSnackbarVisuals(
            message = action.message,
            actionLabel = action.actionLabel,
            withDismissAction = action.withDismissAction,
            duration = action.duration
        )
    )
}
