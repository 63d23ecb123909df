/*
 * Hosts a Compose dialog whose screen receives this fragment. It offers two pieces of content: an
 * error message with an OK button that closes the dialog, and a decorative secure-state image. The
 * image requires a registered AppFlavor.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import flavor.AppFlavor
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.theme.ApplyAppThemeCoil
import mint.dating.R

/**
 * Диалог с Compose-содержимым.
 *
 * Содержимое оборачивается в [ApplyAppThemeCoil].
 *
 * - [ErrorContent] — текст `calls_user_cant_receive_call_error` и кнопка OK.
 * - [SecureImageContent] — изображение `pic_dialog_secure`.
 */
class DialogHostFragment : BaseComposeDialog() {

    @Composable
    override fun drawContent() {

        ApplyAppThemeCoil {
            ScreenContent(this@DialogHostFragment)
        }
    }

    // region Error Content ────────────────────────────────────────────────────

    /** Сообщение об ошибке и кнопка OK. */
    @Composable
    fun ErrorContent() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            i1.nd_2.b(
                text = f8.a1_2.c(R.string.calls_user_cant_receive_call_error),
                color = colorResource(R.color.tabor_base_text_color),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(22.dp))
            // OK dismisses this fragment's dialog.
            StyledButton(
                text = f8.a1_2.c(android.R.string.ok),
                variant = ButtonVariant.BRAND,
                onClick = this@DialogHostFragment::dismiss,
            )
        }
    }

    // endregion

    // region Secure Image Content ─────────────────────────────────────────────

    /** Изображение pic_dialog_secure. */
    @Composable
    fun SecureImageContent(
        fullWidth: Boolean,
    ) {
        // Fails fast with IllegalStateException when no flavor is registered, before any resource
        // is loaded.
        if (AppFlavor.current == null) throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")

        val image = painterResource(R.drawable.pic_dialog_secure)
        // fullWidth selects the modifier built with the fraction 1.0f; otherwise, the one built
        // with 240.dp is used.
        val modifier = if (fullWidth) i0.i3_2.d(Modifier, 1.0f) else i0.i3_2.n(Modifier, 240.dp)
        // FillWidth scales the image to the chosen width while keeping its aspect ratio. A null
        // contentDescription marks it as decorative for accessibility.
        Image(
            painter = image,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.FillWidth,
        )
    }
    // endregion
}
