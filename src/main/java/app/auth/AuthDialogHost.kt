/*
 * Shows at most one auth dialog, picked by the subtype of dialog, with onDialogDismiss attached
 * through withOnDismiss; a null dialog shows nothing. The login error panel depends only on
 * showLoginErrorPanel, so it can appear together with a dialog.
 */
package app.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import app.dialog3.WinDialog
import dialog.AuthDialogData

@Composable
fun AuthDialogHost(
    dialog: AuthDialogData?,
    showLoginErrorPanel: Boolean,
    onDialogDismiss: () -> Unit,
    onLoginErrorDismiss: () -> Unit,
    onDialogShown: () -> Unit,
    onLoginErrorShown: () -> Unit,
) {
    when (dialog) {
        is AuthDialogData.Simple -> {
            val data = dialog.data.withOnDismiss(onDialogDismiss)
            val shownDialog = AuthDialogData.Simple(data)
            // Dialog needs a dismiss handler. A remembered empty lambda is used when the data has
            // none.
            val onCancel = data.onDismiss ?: remember { {} }
            Dialog(onDismissRequest = onCancel) {
                AuthDialogContent(shownDialog, onDialogShown)
            }
        }

        is AuthDialogData.Win -> {
            WinDialog(dialog.copy(dialog.data.withOnDismiss(onDialogDismiss)))
        }

        else -> Unit
    }

    if (showLoginErrorPanel) {
        LoginErrorPanel(onLoginErrorDismiss, onLoginErrorShown)
    }
}
