/*
 * Shows DismissableDialogContent in a dialog without the platform's default width limit, handing
 * the same onDismiss to outside taps and to the content.
 */
package app.dialog4

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun DismissableDialog(
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        DismissableDialogContent(onDismiss = onDismiss)
    }
}
