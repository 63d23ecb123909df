/*
 * Shows an alert dialog with a title, a description and one OK button, all taken from string
 * resources.
 */
package invisibledialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mint.dating.R

/**
 * What the invisible service does; closing it in any way reports onDismiss.
 */
@Composable
fun ServiceInvisibleInfoDialog(onDismiss: () -> Unit) {
    // The dialog keeps no state of its own: it stays on screen until the caller stops composing
    // it, which it should do in onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.services_invisible_title)) },
        text = { Text(stringResource(R.string.service_invisible_redesign_desc)) },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.ok))
            }
        },
    )
}
