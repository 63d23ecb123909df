/*
 * Builds the captcha dialog's body in Compose: a header with a close button, the captcha bitmap
 * with a refresh button beside it, a hint, a code field, an optional error line and a send button.
 * CaptchaLayoutContent holds no state of its own. The entered text, error flag and button
 * enablement come in as parameters, and every user action goes out through the lambdas. The caller
 * must therefore pass the text from onCaptchaChanged back in as captchaValue, or typing will not
 * show. When the content first appears, an effect moves focus to the code field and asks for the
 * soft keyboard.
 */
package ru.dalmenix.search2.activities.utils

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.compose2.WordIconButton
import ru.dalmenix.search.R
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton

/**
 * The captcha image with the refresh button pinned to its right edge, centred on it.
 */
@Composable
private fun ConstraintLayoutScope.CaptchaConstraintContent(bitmap: Bitmap, onRefreshClicked: () -> Unit) {
    // Only the image is anchored to the parent, and the button is placed from the image's edges,
    // so a wider bitmap pushes the button further right.
    val captchaImageRef = createRef()
    val refreshButtonRef = createRef()
    Captcha(
        modifier = Modifier.constrainAs(captchaImageRef) {
            start.linkTo(parent.start)
        },
        bitmap = bitmap
    )
    // The arguments are positional: the refresh icon, a label that reuses the no-connection
    // refresh string, the current content colour, the click handler and the constraint modifier.
    WordIconButton(
        rememberVectorPainter(Icons.Filled.Refresh),
        stringResource(R.string.no_internet_connection_refresh),
        LocalContentColor.current,
        { onRefreshClicked() },
        Modifier.constrainAs(refreshButtonRef) {
            start.linkTo(captchaImageRef.end)
            top.linkTo(captchaImageRef.top)
            bottom.linkTo(captchaImageRef.bottom)
        }
    )
}

/** The captcha picture at its full height. */
@Composable
private fun Captcha(modifier: Modifier, bitmap: Bitmap) {
    // fillMaxHeight takes whatever height the caller allows; inside the 56.dp ConstraintLayout,
    // that sets the picture's height to 56.dp.
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = modifier.fillMaxHeight()
    )
}

/** The dialog's header: a close button at its end. */
@Composable
private fun CaptchaCloseContent(onCloseClicked: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        WordIconButton(rememberVectorPainter(Icons.Filled.Close), stringResource(R.string.close), LocalContentColor.current, onCloseClicked)
    }
}

/** Puts the focus on the code field and opens the keyboard, when there is one. */
private fun FocusRequester.requestCaptchaFocus(keyboardController: SoftwareKeyboardController?) {
    // Focus is requested before the keyboard is shown; with a null controller only the focus step
    // happens.
    requestFocus()
    keyboardController?.show()
}

/**
 * Each parameter drives one widget: captchaValue and onCaptchaChanged feed the field, isError sets
 * its error state and message, isButtonEnabled gates the send button, and each on…Clicked lambda
 * runs when its button is pressed.
 */
@Composable
internal fun CaptchaLayoutContent(
    modifier: Modifier,
    onCloseClicked: () -> Unit,
    isButtonEnabled: Boolean,
    onSendCaptchaClicked: () -> Unit,
    bitmap: Bitmap,
    onRefreshClicked: () -> Unit,
    captchaValue: String,
    onCaptchaChanged: (String) -> Unit,
    isError: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is applied only to this header Surface, not to the whole column or
        // the padded body below it.
        Surface(
            modifier = modifier
                .fillMaxWidth()
        ) {
            CaptchaCloseContent(onCloseClicked = onCloseClicked)
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fixed 56.dp height is the height that Captcha's fillMaxHeight fills, and the
            // refresh button is centred against it.
            ConstraintLayout(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(56.dp),
                content = {
                    CaptchaConstraintContent(
                        bitmap = bitmap,
                        onRefreshClicked = onRefreshClicked,
                    )
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.captcha_dialog_image_click),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            // remember keeps one FocusRequester across recompositions, so the field's modifier and
            // the launched effect always refer to the same object.
            val focusRequester = remember {
                FocusRequester()
            }
            val keyboardController = LocalSoftwareKeyboardController.current
            // Keyed on Unit, the effect starts once when this content enters composition and does
            // not restart when captchaValue or isError change.
            LaunchedEffect(key1 = Unit) {
                focusRequester.requestCaptchaFocus(keyboardController = keyboardController)
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OutlinedTextField(
                    value = captchaValue,
                    onValueChange = onCaptchaChanged,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester = focusRequester),
                    label = {
                        Text(text = stringResource(id = R.string.captcha_dialog_code_label))
                    },
                    textStyle = LocalTextStyle.current.copy(
                        fontWeight = FontWeight.Medium
                    ),
                    isError = isError,
                    shape = RoundedCornerShape(size = 12.dp)
                )
                // The message appears under the field only while isError is true; the same flag
                // puts the field itself into its error state.
                if (isError) {
                    Text(
                        text = stringResource(id = R.string.captcha_dialog_code_error),
                        modifier = Modifier
                            .padding(horizontal = 0.dp),
                        color = colorResource(id = R.color.tabor_base_error_text_color),
                        fontSize = 14.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The button stays disabled until the caller passes isButtonEnabled as true, and a
            // press calls onSendCaptchaClicked directly.
            PrimaryButton(
                text = stringResource(id = R.string.captcha_dialog_send_button),
                style = ButtonStyle.BRAND,
                enabled = isButtonEnabled,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                size = ButtonSize.L,
                onClick = onSendCaptchaClicked
            )
        }
    }
}
