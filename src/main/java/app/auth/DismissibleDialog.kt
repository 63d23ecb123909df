/*
 * Shows a platform dialog that calls onDismiss on a dismiss request and builds its body from
 * composable(onShown, onDismiss).
 */
package app.auth

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

class DismissibleDialog {

    companion object {
        @Composable
        fun content(onDismiss: () -> Unit, onShown: () -> Unit) {
            Dialog(
                onDismissRequest = onDismiss,
                content = composable(onShown, onDismiss)
            )
        }
    }
}
