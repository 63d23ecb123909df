package app.auth.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.dialog3.WinDialogContent
import app.dialog3.WinDialogSurface
import authorization.onDrawn
import dialog.DialogVariant

/**
 * Renders the auth dialog described by [dialogVariant] and, when [loginError] is set,
 * the login error dialog.
 */
@Composable
internal fun AuthDialogHost(
    dialogVariant: DialogVariant?,
    loginError: Boolean,
    onDialogDismiss: () -> Unit,
    onLoginErrorDismiss: () -> Unit,
    onDialogShown: () -> Unit,
    onLoginErrorShown: () -> Unit,
) {
    when (dialogVariant) {
        is DialogVariant.InfoDialog -> {
            // Dismissing the dialog also reports onDialogDismiss.
            val dialogData = dialogVariant.dialogData.withActions(onDialogDismiss)
            // The close action is the dismiss request; a remembered no-op keeps the same lambda
            // across recompositions.
            val onDismissRequest: () -> Unit = dialogData.closeAction ?: remember { {} }
            Dialog(onDismissRequest = onDismissRequest) {
                // Reported as shown once the dialog's body has been drawn.
                Box(Modifier.onDrawn(onDialogShown)) {
                    WinDialogSurface(dialogData) {}
                }
            }
        }
        is DialogVariant.TextInputDialog -> {
            // The text dialog opens its own window.
            WinDialogContent(
                DialogVariant.TextInputDialog.withDialogData(
                    dialogVariant,
                    dialogVariant.dialogData.withActions(onDialogDismiss),
                )
            )
        }
        else -> {
            // Nothing to render for other variants.
        }
    }

    // This is independent of dialogVariant, so both dialogs can be shown at once.
    if (loginError) {
        LoginErrorDialog(onLoginErrorDismiss, onLoginErrorShown)
    }
}
