/*
 * Opens a content-less dialog that calls onShown on first composition and forwards dismiss
 * requests to onDismiss.
 */
package app.auth.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.window.Dialog

@Composable
fun DialogEffect(
    onDismiss: () -> Unit,
    onShown: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        LaunchedEffect(Unit) { onShown() }
    }
}
