/*
 * Shows a themed error dialog with a centered title, a message and an OK button, all taken from
 * resources. drawContent wraps ErrorContent in ApplyAppTheme, and ErrorContent lays the three
 * parts out in one Column, centered horizontally. Tapping OK only closes the dialog. SentPicture
 * draws an image and first checks that an AppFlavor has been registered.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import flavor.AppFlavor
import app.location.ui.ButtonVariant
import app.location.ui.TABButton
import app.theme.ApplyAppTheme
import mint.dating.R

internal class CallErrorDialog : BaseComposeDialog() {

    /**
     * The theme wrapper sits outside ErrorContent, so the colors and text below are drawn inside
     * ApplyAppTheme.
     */
    @Composable
    override fun drawContent() = ApplyAppTheme {
        ErrorContent()
    }

    @Composable
    private fun ErrorContent() {
        ///
        /// Окно
        ///
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Header
            Text(
                text = stringResource(R.string.calls_user_has_friendship_request_call_error_title),
                color = colorResource(R.color.tabor_base_primary_text_color),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )

            // These fixed gaps set the rhythm: 14 dp between the title and the message here, and
            // 22 dp before the button.
            Spacer(modifier = Modifier.height(14.dp))

            // Message
            Text(
                text = stringResource(R.string.calls_user_has_friendship_request_call_error),
                color = colorResource(R.color.tabor_base_text_color),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(22.dp))

            // Action Ok
            TABButton(
                text = stringResource(android.R.string.ok),
                style = ButtonVariant.BRAND,
            ) {
                // The button's only effect is dismissing the dialog. Nothing is posted or returned
                // to the caller.
                dismiss()
            }

        }

    }

    /**
     * Fails fast with IllegalStateException when AppFlavor.current is null, before any image is
     * drawn. With overflow the image is capped at 240 dp wide; otherwise it stretches to the
     * parent's width. FillWidth scales the height to keep the aspect ratio.
     */
    @Composable
    private fun SentPicture(overflow: Boolean) {
        if (AppFlavor.current == null) {
            throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")
        }
        Image(
            painter = painterResource(R.drawable.pic_dialog_sent),
            contentDescription = null,
            modifier = if (overflow) Modifier.width(240.dp) else Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }
}
