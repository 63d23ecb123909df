/*
 * Hosts the Compose profile dialog in a transparent dialog fragment themed by ApplyAppTheme, and
 * gives ProfileDialogContent a callable that dismisses this fragment each time it is invoked.
 */
package app.deleteprofile

import androidx.compose.runtime.Composable
import app.dialog.BaseTransparentDialogFragment
import app.theme.ApplyAppTheme

internal class ComposeDialogHost : BaseTransparentDialogFragment() {

    @Composable
    override fun drawContent() {
        ApplyAppTheme {
            ProfileDialogContent(
                onDismissDialog = DismissDialogReference(this),
            )
        }
    }

    private class DismissDialogReference(
        private val receiver: ComposeDialogHost,
    ) : () -> Unit {
        override fun invoke() = receiver.dismiss()
    }
}
