package app.auth.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import dialog.DialogVariant
import dialogs.InfoDialogContent
import app.dialogs.InputDialogContent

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
            val dialogData = dialogVariant.dialogData.withDismiss(onDialogDismiss)
            val infoDialog = DialogVariant.InfoDialog(dialogData)
            // When no dismiss callback is set, a remembered no-op keeps back presses and outside
            // taps from closing the dialog. It also keeps the same lambda across recompositions.
            val onDismissRequest: () -> Unit = dialogData.onDismissRequest ?: remember { {} }
            Dialog(onDismissRequest = onDismissRequest) {
                InfoDialogContent(infoDialog, onDialogShown)
            }
        }
        is DialogVariant.InputDialog -> {
            // This is rendered without a Dialog window here.
            InputDialogContent(
                dialogVariant.copy(dialogData = dialogVariant.dialogData.withDismiss(onDialogDismiss))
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
