/*
 * Builds Compose dialog surfaces from DialogDataVO values. FlatDialogSurface is the shared base:
 * it scrolls the caller's content and pins a close button above it that calls
 * dialogData.closeAction. ModernDialogSurface fills that base with a picture, title, message,
 * extra content and up to two buttons, each shown only when its fields are set, and ModernDialog
 * hosts it in a Compose Dialog window. SimpleDialogSurface is a lighter variant that shows only
 * the title followed by caller content. The previews render SimpleDialogSurface in light and dark
 * modes.
 */
package ru.dalmenix.search2.core_ui.components

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.presentation.ui.DialogType
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * Base surface that lays caller content under a close button in the top-end corner; the scroll
 * state can be hoisted so callers can read or drive the scroll position.
 */
@Composable
fun FlatDialogSurface(
    data: DialogDataVO,
    state: ScrollState = rememberScrollState(),
    content: @Composable BoxScope.() -> Unit,
) {
    DialogSurface {
        // The outer Box does not scroll, so the close button stays in place while only the inner
        // Box moves with the scroll state.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(state)
            ) {
                content()
            }
            // Overrides the content colour and alpha only for the close button, so anything inside
            // PicButton that reads these locals sees gray500 at full opacity.
            CompositionLocalProvider(
                LocalContentColor provides colorResource(R.color.v3_gray500),
                LocalContentAlpha provides 1f,
            ) {
                // Shifted 2dp to the right and given a 56dp touch size, so the button sits tight
                // against the corner.
                PicButton(
                    iconId = R.drawable.ic_close_new,
                    labelId = R.string.base_close,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 2.dp),
                    buttonSize = 56.dp,
                    action = remember(data) {
                        {
                            // Wrapped in remember(data) so the same lambda is kept until data
                            // changes; when closeAction is null, a tap does nothing.
                            data.dialogData.closeAction?.invoke()
                        }
                    },
                )
            }
        }
    }
}

/**
 * Shows ModernDialogSurface in its own window. Text is centred by default unless the message is an
 * AnnotatedString, in which case it is left-aligned.
 */
@Composable
fun ModernDialog(
    data: DialogDataVO.InfoDialogVO,
    isTextCentered: Boolean = data.dialogData.message !is AnnotatedString,
    content: (@Composable BoxScope.() -> Unit)? = null,
) {
    // When closeAction is null, a remembered no-op lambda is passed, so back presses and taps
    // outside the dialog do not dismiss it.
    Dialog(onDismissRequest = data.dialogData.closeAction ?: remember { {} }) {
        ModernDialogSurface(data, isTextCentered, content)
    }
}

/**
 * Stacks the picture, title, message, optional content and buttons in one centred column;
 * everything in this column scrolls under FlatDialogSurface's pinned close button.
 */
@Composable
fun ModernDialogSurface(
    data: DialogDataVO.InfoDialogVO,
    isTextCentered: Boolean = data.dialogData.message !is AnnotatedString,
    content: (@Composable BoxScope.() -> Unit)? = null,
) {
    FlatDialogSurface(data) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 28.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val dialogData = data.dialogData
            // An Int is treated as a drawable resource and drawn at full width; a String is loaded
            // by AsyncPhoto as a 132dp square with 26dp rounded corners; null leaves a 6dp gap;
            // any other type draws nothing.
            when (dialogData.pictureId) {
                null -> Spacer(modifier = Modifier.height(6.dp))
                is Int -> Image(
                    painter = painterResource(dialogData.pictureId),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 14.dp),
                    contentScale = ContentScale.FillWidth,
                )
                is String -> AsyncPhoto(
                    dialogData.pictureId,
                    modifier = Modifier
                        .padding(bottom = 14.dp)
                        .size(132.dp)
                        .clip(RoundedCornerShape(26.dp)),
                )
                else -> {}
            }
            // The title and message share isTextCentered, so both lines switch alignment together.
            dialogData.title?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 14.dp),
                    style = TextStyle(
                        fontWeight = FontWeight.W500,
                        fontSize = 20.sp,
                        lineHeight = 22.sp,
                        textAlign = if (isTextCentered) TextAlign.Center else TextAlign.Left,
                    )
                )
            }
            dialogData.message?.let { message ->
                val style = TextStyle(
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.W400,
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    textAlign = if (isTextCentered) TextAlign.Center else TextAlign.Left,
                )
                // A plain String is drawn as Text. An AnnotatedString becomes clickable: the
                // lookup uses the tapped character offset as both start and end, so only "TAG_URL"
                // annotations covering that character match, and the first one found is passed on.
                // Taps outside any such range are ignored.
                when (message) {
                    is String -> Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        style = style,
                    )
                    is AnnotatedString -> ClickableText(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        style = style,
                        onClick = remember(message, dialogData) {
                            { offset: Int ->
                                // Clicked link annotations are passed to the message action
                                message.getStringAnnotations("TAG_URL", offset, offset).firstOrNull()?.let { range ->
                                    dialogData.messageAction?.invoke(range.item)
                                }
                            }
                        },
                    )
                    else -> {}
                }
            }
            // Caller content goes between the message and the buttons, at full width.
            if (content != null) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    content()
                }
            }
            // IntrinsicSize.Max makes this column as wide as its widest child, so a fillMaxWidth
            // extra button matches the done button's width instead of stretching across the
            // dialog.
            Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                // Both the action and the label must be present; the !! on the next lines rely on
                // this check.
                val hasDoneButton = dialogData.doneAction != null && dialogData.doneLabel != null
                if (hasDoneButton) {
                    Spacer(modifier = Modifier.height(24.dp))
                    DialogFilledButton(
                        dialogData.doneLabel!!,
                        style = when (data.dialogData.type) {
                            // Only DANGER maps to the danger style; every other type, including
                            // null, uses the brand style.
                            DialogType.DANGER -> ButtonStyle.DANGER
                            else -> ButtonStyle.BRAND
                        },
                        onClick = dialogData.doneAction!!,
                    )
                }
                // The extra button follows the same rule: it needs both an action and a label.
                if (dialogData.extAction != null && dialogData.extLabel != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // extTonal chooses a tonal filled button; otherwise the extra action is shown
                    // as a link button. Without a done button, either kind wraps its own content
                    // width.
                    if (dialogData.extTonal) {
                        DialogFilledButton(
                            dialogData.extLabel,
                            modifier = if (hasDoneButton) Modifier.fillMaxWidth() else Modifier,
                            tonal = true,
                            onClick = dialogData.extAction,
                        )
                    } else {
                        DialogLinkButton(
                            dialogData.extLabel,
                            modifier = if (hasDoneButton) Modifier.fillMaxWidth() else Modifier,
                            onClick = dialogData.extAction,
                        )
                    }
                } else {
                    // When there is no extra button, a 10dp spacer fills the bottom instead, so
                    // the dialog keeps some space under its last element.
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    }
}

/**
 * Renders a SimpleDialogSurface with sample title and label text, centred on a full-size box
 * inside MainTheme.
 */
@Composable
private fun DialogsPreview() {
    MainTheme {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            SimpleDialogSurface(
                DialogDataVO.InfoDialogVO(DialogVO(title = "Диалог", message = "Диалог", doneLabel = "Ок"))
            ) {
            }
        }
    }
}

/**
 * Light and dark previews call the same body and differ only in uiMode.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0x999999,
    showSystemUi = false,
    name = "Диалог (light)",
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun PreviewLight() = DialogsPreview()

@Preview(
    showBackground = true,
    backgroundColor = 0x999999,
    showSystemUi = false,
    name = "Диалог (dark)",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun PreviewDark() = DialogsPreview()

/**
 * Unlike ModernDialogSurface, this passes its scroll state through to FlatDialogSurface. It shows
 * only a left-aligned title and no picture, message or buttons.
 */
@Composable
fun SimpleDialogSurface(
    data: DialogDataVO,
    state: ScrollState = rememberScrollState(),
    content: @Composable ColumnScope.() -> Unit,
) {
    FlatDialogSurface(data, state) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 28.dp, bottom = 24.dp),
        ) {
            data.dialogData.title?.let { title ->
                Text(
                    text = title,
                    style = TextStyle(
                        fontWeight = FontWeight.W500,
                        fontSize = 20.sp,
                        lineHeight = 22.sp,
                    )
                )
            }
            // Caller content follows the title in the same padded ColumnScope, so it inherits the
            // 20dp side padding.
            content()
        }
    }
}
