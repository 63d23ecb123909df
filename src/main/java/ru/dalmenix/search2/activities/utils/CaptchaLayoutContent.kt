package ru.dalmenix.search2.activities.utils

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import Z3.g
import ru.dalmenix.search.R_2
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton

/**
 * Composes the captcha image with a refresh button pinned to its right edge.
 */
class CaptchaLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: g,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val bitmap: Bitmap,
    private val onRefreshClicked: () -> Unit
) {

    @Composable
    fun Content() {
        // Writing this state invalidates CaptchaMeasurePolicy, which reads it during measurement.
        contentTracker.value = Unit.apply { }
        // Only an Unknown source is replaced; any other value is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRef so that references are rebuilt from scratch on every
        // composition.
        scope.reset()
        val captchaImageRef = scope.createRef()
        val refreshButtonRef = scope.createRef()
        val captchaImageStart: ConstrainScope.() -> Unit = {
            start.linkTo(parent.start)
        }
        Captcha(modifier = with(scope) { Modifier.constrainAs(captchaImageRef, captchaImageStart) }, bitmap = bitmap)
        val constrainAs =
            with(scope) {
                // Remembered per captchaImageRef so the constraint lambda is reused while the
                // reference stays the same.
                Modifier.constrainAs(refreshButtonRef, remember(captchaImageRef) {
                    {
                        start.linkTo(captchaImageRef.end)
                        top.linkTo(captchaImageRef.top)
                        bottom.linkTo(captchaImageRef.bottom)
                    }
                })
            }.padding(start = 0.dp)
        IconButton(onClick = { onRefreshClicked() }, modifier = constrainAs) {
            Icon(Icons.Filled.Refresh, contentDescription = null)
        }

        SideEffect {
            // The clone keeps this snapshot apart from later changes to the scope's container.
            val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
            // On the first run, start and end are seeded with the same snapshot and nothing is
            // sent; later runs go to the channel.
            if (start.value == null || end.value == null) {
                start.value = rawConstraintSet
                end.value = start.value
                return@SideEffect
            }
            channel.trySend(rawConstraintSet)
        }
    }
}

/**
 * Stateless: the caller owns the entered text, the error flag and the button state, and must feed
 * the new values back in.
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
        // The caller's modifier applies only to this header Surface, not to the whole layout.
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
            // Fixed 56dp height bounds the captcha image row whatever the bitmap size.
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
                text = stringResource(id = R_2.string.captcha_dialog_image_click),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Remembered so the effect and the text field share the same requester across
            // recompositions.
            val focusRequester = remember {
                FocusRequester()
            }
            // May be null when no software keyboard controller is available.
            val keyboardController = LocalSoftwareKeyboardController.current
            // Keyed on Unit, so focus is requested once when this content enters composition, not
            // on each recomposition or image refresh. It runs after composition, when the
            // focusRequester modifier below is already attached.
            LaunchedEffect(key1 = Unit) {
                focusRequester.requestCaptchaFocus(keyboardController = keyboardController)
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Controlled field: typing changes nothing on screen unless onCaptchaChanged leads
                // to a new captchaValue.
                OutlinedTextField(
                    value = captchaValue,
                    onValueChange = onCaptchaChanged,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester = focusRequester),
                    label = {
                        Text(text = stringResource(id = R_2.string.captcha_dialog_code_label))
                    },
                    textStyle = LocalTextStyle.current.copy(
                        fontWeight = FontWeight.Medium
                    ),
                    isError = isError,
                    shape = RoundedCornerShape(size = 12.dp)
                )
                // The message appears only together with the field's error styling, both driven by
                // isError.
                if (isError) {
                    Text(
                        text = stringResource(id = R_2.string.captcha_dialog_code_error),
                        modifier = Modifier
                            .padding(horizontal = 0.dp),
                        color = colorResource(id = R_2.color.tabor_base_error_text_color),
                        fontSize = 14.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Enabled state comes from the caller; captchaValue is not checked here.
            PrimaryButton(
                text = stringResource(id = R_2.string.captcha_dialog_send_button),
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
