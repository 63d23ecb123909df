/*
 * Builds the chat's input panel and the voice record button that goes with it. MessageComposer
 * holds no state of its own: the text, input mode, attachments and sheet state come from the
 * caller, and every tap leaves through a callback. VoiceRecordButton keeps its own recording flag.
 * It turns a press into StartRecording followed by exactly one StopRecording or CancelRecording,
 * sent either on release or by its duration timer. While the field is empty and nothing is
 * attached, the composer keeps a 72dp gap at the row's end, which matches the voice button's
 * minimum width.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose2.IconWord
import app.compose2.WordIconButton
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.uistate.ChatInputAction
import app.vo.FileAttach
import kotlinx.coroutines.delay
import mint.dating.R

/**
 * The chat's input panel: the quote of the message answered or edited (a tap on it scrolls to
 * that message, its cross leaves the mode), the photos attached to the next message, and the row
 * of the attach button, the text field, the stickers button and, once there is something to
 * send, the send button. While the field is empty the voice button lies over the row's end.
 */
@Composable
fun MessageComposer(
    textState: TextFieldState,
    readOnly: Boolean,
    hint: String,
    interactionSource: MutableInteractionSource,
    onSend: () -> Unit,
    inputMode: ChatInputState,
    onAttach: () -> Unit,
    onCancelEdit: () -> Unit,
    attachments: List<FileAttach>,
    onOpenAttachment: (FileAttach) -> Unit,
    onRemoveAttachment: (FileAttach) -> Unit,
    onCancelReply: () -> Unit,
    onToggleStickers: () -> Unit,
    onReplyClick: () -> Unit,
    sheetState: ClosingState,
    focusRequester: FocusRequester,
) {
    val colors = LocalThemeColors.current
    val typography = LocalCustomTypography.current
    Column(Modifier.fillMaxWidth().background(colors.surface)) {
        // Picks a (title, body) pair for the quote row. Edit gets a fixed "editing" title and the
        // message text. The reply modes have no text to quote for voice, sticker and feed posts,
        // so they use the contact as the title and a fixed label as the body. None and Voice give
        // null, and no quote row is drawn.
        val quote = when (inputMode) {
            is ChatInputState.Edit -> stringResource(R.string.chat_editing) to inputMode.message
            is ChatInputState.Reply -> inputMode.contact to inputMode.text
            is ChatInputState.ReplyVoice -> inputMode.contact to stringResource(R.string.chat_voice_message)
            is ChatInputState.ReplySticker -> inputMode.contact to stringResource(R.string.chat_sticker)
            is ChatInputState.ReplyFeed -> inputMode.contact to stringResource(R.string.chat_feed_post)
            ChatInputState.None, ChatInputState.Voice -> null
        }
        if (quote != null) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The column takes the width the close button leaves. The whole column calls
                // onReplyClick, in edit mode as well as in the reply modes.
                Column(Modifier.weight(1f).clickable(onClick = onReplyClick)) {
                    Text(quote.first, color = colors.accent, style = typography.caption, maxLines = 1)
                    // The body is cut to one line with an ellipsis. The title above is also one
                    // line but keeps Text's default clipping.
                    Text(quote.second, color = colors.textSecondary, style = typography.caption, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                // The cross picks its callback by mode: Edit calls onCancelEdit, and each reply
                // kind calls onCancelReply.
                WordIconButton(painterResource(R.drawable.ic_close), stringResource(R.string.chat_cancel_quote), colors.iconSecondary,
                    if (inputMode is ChatInputState.Edit) onCancelEdit else onCancelReply)
            }
        }
        // The attachment row is composed only when there is something to show, so an empty list
        // leaves no padded gap.
        if (attachments.isNotEmpty()) {
            LazyRow(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
                items(attachments) { file ->
                    AttachmentChip(file, onOpenAttachment, onRemoveAttachment)
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WordIconButton(painterResource(R.drawable.ill_add_photos), stringResource(R.string.chat_attach_photo), colors.iconSecondary, onAttach, enabled = !readOnly)
            // The field reads and writes textState directly, with no value callback. Its text
            // therefore drives the hint, and the choice of send button or gap, on the next
            // recomposition. The focusRequester lets the caller move focus into the field.
            BasicTextField(
                state = textState,
                readOnly = readOnly,
                textStyle = typography.body.copy(color = colors.textPrimary),
                cursorBrush = SolidColor(colors.accent),
                interactionSource = interactionSource,
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .background(colors.inputBackground, RoundedCornerShape(18.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                decorator = { field ->
                    Box {
                        // The Box stacks the hint under the editable content. The hint is shown
                        // only while the text is empty.
                        if (textState.text.isEmpty()) {
                            Text(hint, color = colors.textHint, style = typography.body)
                        }
                        // The decorator must call field() or the editable text and cursor are not
                        // drawn at all.
                        field()
                    }
                },
            )
            // The stickers icon is accent-coloured only in the Opened state; both Hidden and
            // Closing use the secondary colour.
            WordIconButton(
                painterResource(R.drawable.ic_stickers_history_group),
                stringResource(R.string.chat_stickers),
                if (sheetState == ClosingState.Opened) colors.accent else colors.iconSecondary,
                onToggleStickers,
                enabled = !readOnly,
            )
            // Send appears as soon as there is text or at least one attachment, so a photo alone
            // with an empty field can be sent. While readOnly it stays visible but disabled.
            // Otherwise a 72dp spacer holds the place of the voice button's 72dp minimum width.
            if (textState.text.isNotEmpty() || attachments.isNotEmpty()) {
                TextButton(onClick = onSend, enabled = !readOnly) {
                    Text(stringResource(R.string.chat_send), color = colors.accent)
                }
            } else {
                // The voice button lies here.
                Spacer(Modifier.width(72.dp))
            }
        }
    }
}

/** One attached photo: its address while it uploads or its error; a tap opens it, the cross drops it. */
@Composable
private fun AttachmentChip(file: FileAttach, onOpen: (FileAttach) -> Unit, onRemove: (FileAttach) -> Unit) {
    val colors = LocalThemeColors.current
    // The end padding comes before the background, so it leaves a gap between chips outside the
    // grey shape. The start padding comes after clickable, so it lies inside both the background
    // and the tap area.
    Row(
        modifier = Modifier
            .padding(end = 8.dp)
            .background(colors.surfaceVariant, RoundedCornerShape(8.dp))
            .clickable { onOpen(file) }
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An error message takes priority over the upload state. Without one, isLoading chooses
        // between the uploading and attached labels, and only the error case uses the error
        // colour.
        Text(
            text = file.error ?: stringResource(if (file.isLoading) R.string.chat_photo_uploading else R.string.chat_photo_attached),
            color = if (file.error != null) colors.error else colors.textSecondary,
            style = LocalCustomTypography.current.caption,
        )
        // The cross has its own clickable inside the chip's. The inner one takes the tap, so
        // removing a photo does not also open it.
        WordIconButton(painterResource(R.drawable.ic_close), stringResource(R.string.chat_remove_photo), colors.iconSecondary, { onRemove(file) })
    }
}

/**
 * The voice message button: held down it records (when recording is allowed), let go it sends,
 * and a press cancelled by the system drops the recording. A recording that reaches
 * [maxVoiceDuration] milliseconds is sent. It keeps [bottomPadding] above the screen's bottom, over
 * the keyboard or sticker panel.
 */
@Composable
fun VoiceRecordButton(
    maxVoiceDuration: Long,
    checkVoiceRecordingAllowed: () -> Boolean,
    onInputEvent: (ChatInputAction) -> Unit,
    bottomPadding: Dp,
) {
    // The flag is held with remember, not saved state. It resets to false if the composable leaves
    // composition.
    var recording by remember { mutableStateOf(false) }
    // pointerInput(Unit) below starts its gesture coroutine once. Reading these updated states
    // lets that coroutine call the latest lambdas rather than those from the first composition.
    val allowed by rememberUpdatedState(checkVoiceRecordingAllowed)
    val send by rememberUpdatedState(onInputEvent)
    // The timer exists only while a recording runs and the limit is positive; zero or less means
    // no limit. An early release sets recording to false, which removes this branch and cancels
    // the pending delay.
    if (recording && maxVoiceDuration > 0) {
        // Keyed on Unit, the effect restarts only when the branch re-enters composition, that is
        // once per recording. A new maxVoiceDuration during a recording does not reset the timer.
        LaunchedEffect(Unit) {
            delay(maxVoiceDuration)
            // The flag is cleared before the event is sent, so the press handler later finds
            // recording false and sends nothing more. With a 60000 ms limit and a 70 s hold, Stop
            // goes out at 60 s and the release at 70 s adds no event.
            recording = false
            send(ChatInputAction.StopRecording)
        }
    }
    val colors = LocalThemeColors.current
    // The padding comes before the background, so the bottom gap of bottomPadding plus 6dp stays
    // transparent. CircleShape on the 72 by 48 minimum box draws a pill rather than a circle.
    Box(
        modifier = Modifier
            .padding(end = 4.dp, bottom = bottomPadding + 6.dp)
            .defaultMinSize(minWidth = 72.dp, minHeight = 48.dp)
            .background(if (recording) colors.accent else colors.surface, CircleShape)
            .pointerInput(Unit) {
                detectTapGestures(onPress = {
                    if (allowed()) {
                        recording = true
                        send(ChatInputAction.StartRecording)
                        // tryAwaitRelease suspends until the press ends. It returns true when the
                        // finger lifts and false when the gesture is cancelled.
                        val released = tryAwaitRelease()
                        // The timer may already have stopped this recording and sent
                        // StopRecording. This check keeps a second event from following.
                        if (recording) {
                            recording = false
                            send(if (released) ChatInputAction.StopRecording else ChatInputAction.CancelRecording)
                        }
                    }
                })
            },
        contentAlignment = Alignment.Center,
    ) {
        // While recording, the icon uses onAccent so it stays readable on the accent background.
        IconWord(
            painterResource(R.drawable.ic_microphone),
            stringResource(R.string.chat_voice_record),
            if (recording) colors.onAccent else colors.iconSecondary,
        )
    }
}
