/*
 * Draws the restore-password content in the app theme on a transparent dialog fragment; the
 * content's dismiss closes this dialog.
 */
package app.restorepassword

import androidx.compose.runtime.Composable
import app.dialog.BaseTransparentDialogFragment
import app.theme.AppThemes

internal class RestorePasswordDialog : BaseTransparentDialogFragment() {

    @Composable
    override fun drawContent() {
        AppThemes.ApplyAppTheme {
            RestorePasswordDialogContent(onDismiss = this@RestorePasswordDialog::dismiss)
        }
    }
}
