/*
 * Draws BecomeAuthorDialogContent inside ApplyAppTheme as a transparent dialog fragment; confirm
 * and cancel both only dismiss it, so neither choice is reported anywhere.
 */
package app.dialogs2

import androidx.compose.runtime.Composable
import app.dialog.BecomeAuthorDialogContent
import app.dialog.BaseTransparentDialogFragment
import app.theme.ApplyAppTheme
class PostDialogBody : BaseTransparentDialogFragment() {

    @Composable
    override fun drawContent() {
        ApplyAppTheme {
            BecomeAuthorDialogContent(
                onConfirm = this@PostDialogBody::dismiss,
                onCancel = this@PostDialogBody::dismiss,
            )
        }
    }
}
