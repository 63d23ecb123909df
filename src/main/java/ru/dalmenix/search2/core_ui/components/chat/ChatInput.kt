/*
 * A Compose chat input bar: a multi-line text field bound to a caller-owned TextFieldState, with
 * an optional camera button, an attachment strip, an animated send button and a sticker toggle
 * drawn over the bar's bottom end. The caller's text state drives everything. A snapshot-flow
 * collector trims it and reports typing, and the send button's visibility and the sticker button's
 * offset and alpha are read from the same text. A change of inputMode moves focus into the field
 * through the shared focusRequester. Attachment state decides whether sending is allowed.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.graphics.BitmapFactory
import kotlinx.coroutines.flow.collectLatest
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.PicButton
import ru.dalmenix.search2.core_ui.components.ListDivider
import ru.dalmenix.search2.core_ui.components.getTextFieldColors
import ru.dalmenix.search2.core_ui.data.FileAttachVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

/**
 * Renders the input bar. Text, attachments, sticker state and inputMode all come from the caller,
 * and every user action goes back out through the callbacks. Null callbacks hide the matching
 * control (camera, sticker) or turn a tap into a no-op (retry, remove, onType).
 */
@Composable
fun ChatInput(
    value: TextFieldState,
    enabled: Boolean = true,
    placeholder: String? = null,
    isError: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onSend: () -> Unit,
    inputMode: InputMode = InputMode.None,
    onUpperPanelClose: (() -> Unit)? = null,
    onCameraClick: (() -> Unit)? = null,
    attachments: List<FileAttachVO> = emptyList(),
    onAttachmentRetry: ((FileAttachVO) -> Unit)? = null,
    onAttachmentRemove: ((FileAttachVO) -> Unit)? = null,
    onType: (() -> Unit)? = null,
    onSmileClick: (() -> Unit)? = null,
    onMenuClick: (() -> Unit)? = null,
    stickerPanelState: StickerPanelState = StickerPanelState.Hidden,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {

    val colors = getTextFieldColors()
    val placeholderColor = colors.placeholderColor(enabled).value
    val focusManager = LocalFocusManager.current
    // Keyed on inputMode, so it reruns on every mode change. For any mode other than None it first
    // drops the current focus and then focuses this field, whose modifier carries focusRequester.
    LaunchedEffect(inputMode) {
        if (inputMode !is InputMode.None) {
            focusManager.clearFocus()
            focusRequester.requestFocus()
        }
    }
    // Keyed on Unit, so one collector runs for as long as the bar stays in composition.
    // collectLatest drops an unfinished handler when newer text arrives. A paste of 2000
    // characters is cut to the first 1900. That edit emits again with length 1900, which then
    // calls onType because 1900 > TYPING_LENGTH.
    LaunchedEffect(Unit) {
        // Cuts the text down to MAX_LENGTH, otherwise reports typing once the text is long enough
        snapshotFlow { value.text }.collectLatest { text ->
            if (text.length > MAX_LENGTH) {
                // Inside edit, length is the buffer's current length, so the whole content is
                // replaced rather than only the overflowing tail.
                value.edit {
                    replace(0, length, text.take(MAX_LENGTH))
                }
            } else if (text.length > TYPING_LENGTH) onType?.invoke()
        }
    }
    // A single attachment that has an error or is still loading makes this false, which keeps the
    // send button visible but disabled. It is recomputed only when the attachments argument
    // changes.
    val canSend = remember(attachments) {
        attachments.isEmpty() || attachments.none { it.error != null || it.isLoading }
    }

    // BottomCenter stacks the sticker button, aligned BottomEnd below, on top of the input column
    // instead of placing it in the row.
    Box(contentAlignment = Alignment.BottomCenter) {
        // Background follows the system dark setting directly rather than the theme.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(
                        if (isSystemInDarkTheme()) R.color.v3_dark500 else R.color.taborWhite
                    )
                ),
        ) {
            // The upper panel gets the inputMode and the close callback, and it sits above the
            // attachments and the text row.
            ChatInputUpperPanel(inputMode, onUpperPanelClose, interactionSource)

            if (attachments.isNotEmpty()) {
                Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                    // One error line is shown for the whole strip, however many attachments
                    // failed. 600 is passed as the string's format argument.
                    if (attachments.any { it.error != null }) {
                        Text(
                            text = stringResource(R.string.invalid_image_size, 600),
                            color = Color(0xFFF26161),
                            lineHeight = 20.sp
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each item forwards its remove and retry taps to the caller. With a null
                        // handler the tap does nothing.
                        for (vo in attachments) {
                            ChatInputFileItem(
                                vo,
                                { onAttachmentRemove?.invoke(it) },
                                { onAttachmentRetry?.invoke(it) }
                            )
                        }
                    }
                }
                // The divider is drawn only while attachments exist, separating them from the text
                // row.
                ListDivider()
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Bottom,
            ) {
                // The camera button appears only with a handler. Its presence also sets the text
                // field's start padding to zero below.
                if (onCameraClick != null) {
                    Spacer(modifier = Modifier.width(4.dp))
                    PicButton(
                        iconId = R.drawable.ic_camera,
                        labelId = R.string.chat_attach_photo,
                        enabled = enabled,
                        modifier = Modifier
                            .padding(top = 2.dp, bottom = 2.dp),
                        tint = Color(colorResource(id = R.color.v3_gray500).value),
                        action = onCameraClick,
                    )
                }
                // Takes the row's remaining width. The Box is clickable with no indication and
                // shares interactionSource with the field, so a tap anywhere in it, including the
                // padding, focuses the text field.
                Box(
                    modifier = Modifier
                        .defaultMinSize(minHeight = CHAT_INPUT_MIN_HEIGHT)
                        .weight(1f)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = enabled,
                        ) {
                            focusRequester.requestFocus()
                        },
                    contentAlignment = Alignment.CenterStart
                ) {
                    // One style is shared by the field and the placeholder, so the hint lines up
                    // exactly with typed text.
                    val textStyle = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        letterSpacing = 0.15.sp,
                        lineHeight = 20.sp
                    )
                    // Start padding is 16dp without a camera button and 0dp with one, since the
                    // button already fills that gap. The placeholder reuses these values.
                    val padding = PaddingValues(
                        start = if (onCameraClick == null) 16.dp else 0.dp,
                        top = 16.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    )
                    // The field grows from one to six lines. No keyboard action is connected to
                    // onSend, so sending happens only through the send button.
                    BasicTextField(
                        state = value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(padding)
                            .focusRequester(focusRequester),
                        textStyle = textStyle.copy(color = colors.textColor(enabled).value).verticalAlignment(),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrectEnabled = true,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Default
                        ),
                        cursorBrush = SolidColor(colors.cursorColor(isError).value),
                        lineLimits = TextFieldLineLimits.MultiLine(minHeightInLines = 1, maxHeightInLines = 6),
                        interactionSource = interactionSource
                    )
                    // A null or empty placeholder draws nothing. derivedStateOf recomposes this
                    // part only when emptiness flips, not on every keystroke. remember(value)
                    // rebuilds it if a different state object is passed.
                    placeholder?.takeIf { it.isNotEmpty() }?.let { hint ->
                        val showPlaceholder by remember(value) { derivedStateOf { value.text.isEmpty() } }
                        if (showPlaceholder) {
                            Text(
                                text = hint,
                                modifier = Modifier.padding(padding),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = textStyle.copy(color = placeholderColor).verticalAlignment()
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(4.dp))
                // && binds tighter than ||, so the condition reads as (enabled and non-blank text)
                // or any attachment. Attachments show the button even when the bar is disabled,
                // and whitespace-only text hides it. It fades in over 350ms with a springy scale
                // and fades out over 200ms while shrinking to 0.8.
                AnimatedVisibility(
                    enabled && value.text.isNotBlank() || attachments.isNotEmpty(),
                    enter = fadeIn(tween(350, 0, LinearEasing)) + scaleIn(spring(0.4f, 300f)),
                    exit = fadeOut(tween(200, 0, FastOutLinearInEasing)) + scaleOut(targetScale = 0.8f)
                ) {
                    // In Edit mode the button shows a done icon and label instead of send. The tap
                    // is the same onSend either way.
                    PicButton(
                        iconId = if (inputMode is InputMode.Edit) R.drawable.icn_24_done_filled else R.drawable.ic_send,
                        labelId = if (inputMode is InputMode.Edit) R.string.photo_add_dialog_done_label else R.string.chat_send,
                        enabled = canSend,
                        modifier = Modifier.padding(top = 2.dp, bottom = 2.dp),
                        tint = Color.Unspecified,
                        action = { onSend() },
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
            }
        }

        // The sticker button is drawn only when onSmileClick is set, so in practice it sits at
        // -56dp while the text is empty and slides to -24dp once text appears.
        val buttonsOffset by animateDpAsState(
            if (onSmileClick != null && value.text.isEmpty()) (-56).dp else (-24).dp
        )
        // The sticker button is fully opaque only while the text is empty, and it fades to 0 as
        // soon as anything is typed.
        val buttonsAlpha by animateFloatAsState(if (value.text.isEmpty()) 1f else 0f)

        // Hidden shows the smile icon. Opened and Closing both show the keyboard icon, so the icon
        // switches back only after the panel is fully hidden.
        if (onSmileClick != null) {
            PicButton(
                iconId = when (stickerPanelState) {
                    StickerPanelState.Hidden -> R.drawable.icn_smile
                    StickerPanelState.Opened -> R.drawable.ic_keyboard
                    StickerPanelState.Closing -> R.drawable.ic_keyboard
                },
                labelId = R.string.chat_stickers,
                enabled = enabled,
                modifier = Modifier
                    .padding(top = 2.dp, bottom = 2.dp)
                    .offset(x = buttonsOffset)
                    .align(Alignment.BottomEnd)
                    .alpha(buttonsAlpha),
                tint = Color(colorResource(id = R.color.v3_gray500).value),
                action = { onSmileClick() },
            )
        }
    }
}

/**
 * Text longer than this many characters triggers onType on each change, for example "abc" (3) but
 * not "ab" (2).
 */
private const val TYPING_LENGTH = 2

/**
 * Public, and it is used here as the minimum height of the field's tap area.
 */
val CHAT_INPUT_MIN_HEIGHT = 52.dp

/**
 * The upper bound enforced by trimming after each edit, not by blocking input, so longer text
 * exists briefly before it is cut.
 */
private const val MAX_LENGTH = 1900

/**
 * Shows the bar in light and dark themes in several states: edit mode with and without the sticker
 * button, empty text with a bitmap attachment, empty text with only the sticker button, and
 * multi-line text with no optional controls.
 */
@PreviewLightDark
@Composable
private fun ChatInputPreview() {
    // Resources are needed to decode the bitmap used by the attachment preview below.
    val resources = LocalContext.current.resources
    MainTheme {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colorResource(id = R.color.v3_gray500)
                    ),
                horizontalAlignment = Alignment.Start
            ) {
                ChatInput(
                    value = TextFieldState("Some text"),
                    onSend = {},
                    inputMode = InputMode.Edit("Some editing text")
                )
                Spacer(Modifier.height(16.dp))
                ChatInput(
                    value = TextFieldState("Some text"),
                    onSend = {},
                    inputMode = InputMode.Edit("Some editing text"),
                    onSmileClick = {},
                    onMenuClick = {}
                )
                Spacer(Modifier.height(16.dp))
                ChatInput(
                    value = TextFieldState(""),
                    onSend = {},
                    attachments = listOf(
                        FileAttachVO.FileAttachBitmap(
                            BitmapFactory.decodeResource(
                                resources,
                                R.drawable.chat_bg_pattern
                            ),
                            false,
                            "Error"
                        )
                    ),
                    onSmileClick = {},
                    onMenuClick = {}
                )
                Spacer(Modifier.height(16.dp))
                ChatInput(
                    value = TextFieldState(""),
                    onSend = {},
                    onSmileClick = {}
                )
                Spacer(Modifier.height(16.dp))
                // The last variant has mixed-script text and trailing newlines, which shows the
                // multi-line growth with no camera or sticker button.
                ChatInput(
                    value = TextFieldState("Some text фыв фыв фыв фы вфыфыв фыв\nasd \n"),
                    onSend = {}
                )
            }
        }
    }
}
