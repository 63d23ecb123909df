package app.dialog3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.window.Dialog
import dialog.DialogVariant.InfoDialog

/**
 * A dialog whose message is an AnnotatedString defaults to non-dismissable, which left-aligns its
 * title and message.
 */
@Composable fun DialogContent(data: InfoDialog, dismissable: Boolean = data.dialogData.message !is AnnotatedString) {
    // Without a dismiss handler the dialog falls back to a no-op one
    Dialog(onDismissRequest = data.dialogData.onDismiss ?: remember { {} }) {
        FlatDialog(data, dismissable)
    }
}
