/*
 * Renders one text chat message in Compose in one of three layouts: enlarged emoji-only text, a
 * bubble built around an image grid, or a plain text bubble. renderMessage reads the message data
 * and the theme from ChatThemes.LocalChatStyles and picks the branch. It hands image messages to
 * renderHeader and other bubbled messages to renderEmptyState. renderEmptyState reports through a
 * callback whether the bubble needs a larger corner radius, which renderMessage keeps in
 * remembered state. countGraphemes supplies the character count that sizes the emoji-only font.
 */
package app.chat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.ChatBubble
import app.chat.ui.MessageTimeAndStatus
import app.chat.ui2.MessagePreview
import app.chatimages.ImageLinkGrid
import app.compose.components.ErrorIcon
import app.screen.ScreenRenderer
import app.screen.TextMessageLayout
import app.theme.AppThemes
import app.uistate.MessageItem
import app.util.Divider
import app.util.isEdited
import java.text.BreakIterator

/**
 * Places the message across the full row width, aligned to the end for the owner and to the start
 * otherwise, with an error icon and spacer first when common.hasError is set. The emoji-only
 * layout is used only when there is no reply target and no image links, so an emoji reply or an
 * emoji message with images still gets a normal bubble.
 */
@Composable
fun renderMessage(
    data: MessageItem.TextMessage,
    onReplay: (Long) -> Unit,
    onReaction: (String) -> Unit,
    onAttachClick: (Long) -> Unit,
    showAvatar: Boolean = false
) {
    val common = data.common
    val isOwner = common.isOwner

    val chatTheme2 = ChatThemes.LocalChatStyles.current

    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
        horizontalArrangement = if (isOwner) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (common.hasError) {
            ErrorIcon()
            Divider(modifier = Modifier.size(12.dp))
        }

        if (data.emojiOnly && common.respondTo == null && data.imagesLinks.isNullOrEmpty()) {
            val graphemeCount = countGraphemes(data.text)
            // Scale font size based on the grapheme count
            val fontSize = when {
                // A single grapheme gives 88.sp, two give 40.sp and three give 32.sp, while four
                // or more fall to 24.sp. Empty text also gets 24.sp, because its count is 0.
                graphemeCount == 1 -> 88.sp
                graphemeCount == 2 -> 40.sp
                graphemeCount == 3 -> 32.sp
                graphemeCount == 4 -> 24.sp
                else -> 24.sp
            }

            Column(
                modifier = Modifier.widthIn(min = 0.dp, max = 290.dp),
                horizontalAlignment = Alignment.End
            ) {
                // Line height equals the font size up to four graphemes; beyond that it is fixed
                // at 40.sp, so six emojis render at 24.sp with a 40.sp line height.
                Text(
                    text = data.text,
                    modifier = Modifier.align(if (isOwner) Alignment.End else Alignment.Start),
                    style = chatTheme2.bodyStyle.copy(
                        fontSize = fontSize,
                        lineHeight = if (graphemeCount > 4) 40.sp else fontSize
                    )
                )

                Divider(modifier = Modifier.size(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Reactions sit before the time chip, using a theme copy whose reactionColors
                    // pair is the own and other bubble colors.
                    ReactionsRow(
                        Modifier.padding(end = 8.dp),
                        common.reactions,
                        !isOwner,
                        chatTheme2.copy(
                            reactionColors = Pair(chatTheme2.ownBubbleColor, chatTheme2.otherBubbleColor)
                        ),
                        onReaction,
                        true,
                        showAvatar,
                        16.dp,
                        18.dp
                    )
                    // The emoji-only layout has no surrounding bubble, so time and status get
                    // their own small bubble with a fixed 24.dp radius.
                    ChatBubble(
                        if (isOwner) chatTheme2.ownBubbleColor else chatTheme2.otherBubbleColor,
                        24.dp,
                        ChatThemes.pickColor(chatTheme2, isOwner)
                    ) {
                        MessageTimeAndStatus(
                            data.common.createdAt,
                            data.editedAt,
                            data.common.status,
                            Modifier,
                            chatTheme2.captionStyle,
                            null,
                            chatTheme2.timeColor
                        )
                    }
                }
            }
        } else {
            // Starts at 16.dp and changes only through the callback passed to renderEmptyState, so
            // image messages always keep 16.dp.
            var cornerRadius by remember { mutableStateOf(16.dp) }

            ChatBubble(
                if (isOwner) chatTheme2.ownBubbleColor else chatTheme2.otherBubbleColor,
                cornerRadius,
                ChatThemes.pickColor(chatTheme2, isOwner)
            ) {
                if (!data.imagesLinks.isNullOrEmpty()) {
                    renderHeader(data, showAvatar, onReplay, onReaction, onAttachClick)
                } else {
                    renderEmptyState(
                        data,
                        onReplay,
                        onReaction,
                        { expanded -> cornerRadius = if (expanded) 24.dp else 16.dp },
                        showAvatar
                    )
                }
            }
        }
    }
}

/**
 * Counts user-perceived characters rather than UTF-16 chars, so a letter followed by a combining
 * accent counts once. Each boundary after the first closes one grapheme; for "ab" the boundaries
 * are 0, 1 and 2, giving 2.
 */
fun countGraphemes(str: String): Int {
    val breakIterator = BreakIterator.getCharacterInstance()
    breakIterator.setText(str)

    var count = 0
    var start = breakIterator.first()
    // The final next() returns DONE and is not counted, which ends the loop; for an empty string
    // first() is followed directly by DONE, so the result is 0.
    while (start != BreakIterator.DONE) {
        val end = breakIterator.next()
        if (end != BreakIterator.DONE) {
            count++
        }
        start = end
    }
    return count
}

/**
 * Lays out a bubble without images. Messages with reactions use ScreenRenderer with reply,
 * text-plus-reactions and time slots, and the rest use TextMessageLayout. The two boolean states
 * decide the corner radius reported to the caller.
 */
@Composable
fun renderEmptyState(
    data: MessageItem.TextMessage,
    onReplay: (Long) -> Unit,
    onReaction: (String) -> Unit,
    onBubbleShapeChange: (Boolean) -> Unit,
    showAvatar: Boolean
) {
    val hasNoReactions = data.common.reactions.isEmpty()

    val isDialogOpen = remember { mutableStateOf(false) }
    val isMenuOpen = remember { mutableStateOf(false) }
    // Lets the effect below call the newest callback without restarting when only the lambda
    // instance changes.
    val onBubbleShapeChangeState = rememberUpdatedState(onBubbleShapeChange)

    // Runs on first composition and whenever either flag changes, reporting true if either is set.
    // For example, text wrapping to two lines sets isDialogOpen, the caller receives true and the
    // bubble switches to 24.dp. In the reactions branch neither flag is ever set, so the report
    // stays false and the radius stays 16.dp.
    LaunchedEffect(isDialogOpen.value, isMenuOpen.value) {
        onBubbleShapeChangeState.value(isDialogOpen.value || isMenuOpen.value)
    }

    Box(modifier = Modifier.padding(horizontal = 12.dp).padding(top = 10.dp, bottom = 8.dp)) {
        val chatTheme2 = ChatThemes.LocalChatStyles.current
        val respondTo = data.common.respondTo

        if (!hasNoReactions) {
            ScreenRenderer(
                {
                    if (respondTo != null) {
                        MessagePreview(respondTo, Modifier, onReplay)
                    }
                },
                {
                    Column {
                        Text(text = data.text, style = chatTheme2.bodyStyle)
                        ReactionsRow(
                            Modifier,
                            data.common.reactions,
                            !data.common.isOwner,
                            chatTheme2,
                            onReaction,
                            showAvatar = showAvatar
                        )
                    }
                },
                {
                    MessageTimeAndStatus(
                        data.common.createdAt,
                        data.editedAt,
                        data.common.status,
                        Modifier,
                        chatTheme2.captionStyle,
                        null,
                        chatTheme2.timeColor
                    )
                }
            )
        } else {
            val shouldUseVerticalScale = AppThemes.isLargeFontScale()
            // Reported by the layout when the time has to move below the text
            val onTimeLineChange = remember { { onNewLine: Boolean -> isMenuOpen.value = onNewLine } }

            // The remembered lambda keeps one instance across recompositions and stores the
            // layout's report in isMenuOpen. onTextLayout below sets isDialogOpen whenever the
            // text takes more than one line. Slot order here is text, time, then reply preview,
            // which differs from the ScreenRenderer call above.
            TextMessageLayout(
                Modifier.widthIn(min = 0.dp),
                {
                    Text(
                        text = data.text,
                        style = chatTheme2.bodyStyle,
                        onTextLayout = { isDialogOpen.value = it.lineCount > 1 }
                    )
                },
                {
                    MessageTimeAndStatus(
                        data.common.createdAt,
                        data.editedAt,
                        data.common.status,
                        Modifier,
                        chatTheme2.captionStyle,
                        null,
                        chatTheme2.timeColor
                    )
                },
                {
                    if (respondTo != null) {
                        MessagePreview(respondTo, Modifier, onReplay)
                    }
                },
                onTimeLineChange,
                shouldUseVerticalScale
            )
        }
    }
}

/**
 * Lays out a message that has image links: optional reply preview, image grid with the time
 * overlaid, then optional text and reactions.
 */
@Composable
fun renderHeader(
    data: MessageItem.TextMessage,
    showAvatar: Boolean,
    onReplay: (Long) -> Unit,
    onReaction: (String) -> Unit,
    onAttachClick: (Long) -> Unit
) {
    val text = data.text
    val editedAt = data.editedAt
    val common = data.common
    val hasNoText = text.isBlank()
    val createdAt = common.createdAt
    val respondTo = common.respondTo
    val hasNoReactions = common.reactions.isEmpty()
    // At most the first four links are shown; a null list becomes empty.
    val images = data.imagesLinks?.take(4) ?: emptyList()
    // A single image without text, reply or reactions fills the bubble without padding
    val isSingleImage = images.size == 1 && hasNoText && hasNoReactions && respondTo == null

    // Recomputed only when one of the keys changes, then passed to ImageLinkGrid.
    val edited = remember(common.id, common.localId, createdAt, editedAt, images) {
        isEdited(createdAt.millis, editedAt?.millis)
    }

    val chatTheme2 = ChatThemes.LocalChatStyles.current

    Column {
        if (respondTo != null) {
            MessagePreview(
                respondTo,
                Modifier.padding(horizontal = 12.dp).padding(top = 10.dp, bottom = 6.dp),
                onReplay
            )
        }

        // A lone image fills the bubble edge to edge; otherwise a 4.dp inset surrounds the grid.
        Box(modifier = Modifier.fillMaxWidth().padding(if (isSingleImage) 0.dp else 4.dp)) {
            ImageLinkGrid(images, edited, null, onAttachClick)
            // The time chip is drawn over the grid's bottom-end corner, moved 12.dp left and 10.dp
            // up. It uses white caption text on a translucent black background. When the theme's
            // timeColor is unspecified, the app's secondary text color is used instead.
            MessageTimeAndStatus(
                common.createdAt,
                data.editedAt,
                common.status,
                Modifier.offset(x = (-12).dp, y = (-10).dp).align(Alignment.BottomEnd),
                chatTheme2.captionStyle.copy(color = Color.White),
                Color(0x76000000),
                chatTheme2.timeColor.takeOrElse { AppThemes.LocalAppColors.current.textSecondary }
            )
        }

        // Bottom padding is 4.dp when reactions follow and 10.dp when the text ends the bubble.
        if (!hasNoText) {
            Text(
                text = data.text,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 6.dp, bottom = if (!hasNoReactions) 4.dp else 10.dp),
                style = chatTheme2.bodyStyle
            )
        }

        if (!hasNoReactions) {
            ReactionsRow(
                Modifier.padding(horizontal = 12.dp).padding(top = 4.dp, bottom = 8.dp),
                common.reactions,
                !common.isOwner,
                chatTheme2,
                onReaction,
                showAvatar = showAvatar
            )
        }
    }
}
