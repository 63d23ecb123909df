/*
 * Shows a message dialog with a fixed title, the text passed under MESSAGE_ARG, and a single
 * cancel button aligned to the end. It has no confirm action, and both the surface's dismiss
 * request and the button call dismiss.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.controls.ModernDialogSurface
import mint.dating.R
import ru.dalmenix.search2.core_ui.components.PrimaryButton

class ConfirmDialog : BaseComposeDialog() {
    /**
     * A missing argument becomes an empty string, so the body is then blank instead of the dialog
     * failing.
     */
    private val message by lazy { requireArguments().getString("MESSAGE_ARG").orEmpty() }

    @Composable
    override fun drawContent() {
        AppTheme {
            ModernDialogSurface(onDismiss = ::dismiss) {
                Text(
                    text = stringResource(id = R.string.dialog_member_create_title),
                    modifier = Modifier.fillMaxWidth()
                )
                Text(
                    text = message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                )
                // The 24 dp top padding separates the button from the message, which itself sits
                // 16 dp below the title.
                PrimaryButton(
                    text = stringResource(id = R.string.cancel),
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 24.dp),
                    onClick = ::dismiss
                )
            }
        }
    }
}
