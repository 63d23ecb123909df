/*
 * Renders one text chat message as a row pushed to the owner's side, in one of three forms: bare
 * large emoji with a small timestamp bubble, a text bubble, or a bubble with an image grid.
 * ChatItemText picks the form from emojiOnly, respondTo and imagesLinks, reads styles from
 * LocalChatStyles and passes the reply, reaction and image callbacks down to ContentNoImages or
 * ContentWithImages. ContentNoImages reports single-line text back through a callback, which
 * raises a remembered corner radius held in ChatItemText. countGraphemeClusters sizes emoji by
 * user-perceived characters, not by UTF-16 units.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.text.BreakIterator

import org.joda.time.DateTime

import ru.dalmenix.search2.activities.chat.data.ChatItemVO
import ru.dalmenix.search2.activities.chat.data.ChatMessageCommonProperties
import ru.dalmenix.search2.activities.chat.data.ReactionVO
import ru.dalmenix.search2.activities.chat.layout.MessageLayout
import ru.dalmenix.search2.activities.chat.layout.MessageWithReactionLayout
import ru.dalmenix.search2.activities.chat.ui.atoms.ErrorIndicator
import ru.dalmenix.search2.activities.chat.ui.mols.ReplayMessage
import ru.dalmenix.search2.core_ui.components.chat.ChatBubble
import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleState
import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleTimestamp
import ru.dalmenix.search2.core_ui.components.chat.images.MessageImages
import ru.dalmenix.search2.core_ui.data.ProfileVO

/**
 * Every ReactionsRow below gets animate as defaultExpanded. onAttachClick receives the imageId of
 * the tapped image, not its position in the grid.
 */
@Composable
internal fun ChatItemText(data: ChatItemVO.Text, onReplay: (messageId: Long) -> Unit, onReaction: (String) -> Unit, onAttachClick: (Long) -> Unit, animate: Boolean = false) {
    val styles = LocalChatStyles.current
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 14.dp), horizontalArrangement = if (data.common.isOwner) Arrangement.End else Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

        // The indicator comes before the content inside the row, so it sits to the left of the
        // bubble for both owner and incoming messages.
        if (data.common.hasError){
            ErrorIndicator()
            Spacer(modifier = Modifier.width(12.dp))
        }

        // Large-emoji mode needs emojiOnly, no reply and no images. A null imagesLinks counts as
        // no images. Emoji-only text that fails any of these checks falls through to the normal
        // bubble.
        if (data.emojiOnly && data.common.respondTo == null && data.imagesLinks.isNullOrEmpty()){
            // A multi-code-point emoji counts as one cluster, so two such emoji give a count of 2
            // and a 40sp font.
            val emojiCount = countGraphemeClusters(data.text)
            // The font shrinks as the count grows: 1 gives 88, 2 gives 40, 3 gives 32, and 4 or
            // more (or zero) give 24.
            val textSize = when (emojiCount) {
                1 -> 88
                2 -> 40
                3 -> 32
                else -> 24
            }
            // Up to four emoji, the line height equals the font size. With five emoji the font is
            // 24sp and the line height is 40sp, which spaces out wrapped lines.
            val finalStyle = styles.messageTextStyle.copy(fontSize = textSize.sp, lineHeight = if (emojiCount > 4) 40.sp else textSize.sp)

            // The 290dp cap sets where long emoji runs wrap.
            Column(modifier = Modifier.widthIn(min = 0.dp, max = 290.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End) {

                Text(
                    data.text,
                    modifier = Modifier.align(if (data.common.isOwner) Alignment.End else Alignment.Start),
                    style = finalStyle
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {

                    // Owners cannot add reactions to their own message. The reaction colours are
                    // the pair of user and incoming bubble backgrounds, because no bubble
                    // surrounds the emoji here.
                    ReactionsRow(modifier = Modifier.padding(end = 8.dp),
                        reactions = data.common.reactions,
                        canAdd = !data.common.isOwner,
                        styles = styles.copy(reactionColors = styles.messageUserBackgroundColor to styles.messageIncomingBackgroundColor),
                        onReaction = onReaction,
                        emoji = true,
                        defaultExpanded = animate, borderSize = 16.dp, borderHeight = 18.dp
                    )

                    // Only the timestamp gets a bubble in this mode. The emoji themselves are
                    // drawn without one.
                    ChatBubble(backgroundColor = if (data.common.isOwner) styles.messageUserBackgroundColor else styles.messageIncomingBackgroundColor, cornerRadius = 24.dp) {
                        ChatBubbleTimestamp(
                            timestamp = data.common.createdAt,
                            editedTimestamp = data.editedAt,
                            bubbleState = data.common.bubbleState,
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .height(24.dp),
                            style = styles.messageTimeStyle
                        )
                    }
                }
            }
        }
        else {
            // Single-line text without a reply switches the bubble to larger corners
            var corners by remember(data.text, data.common.respondTo) { mutableStateOf(16.dp)}
            ChatBubble(backgroundColor = if (data.common.isOwner) styles.messageUserBackgroundColor else styles.messageIncomingBackgroundColor,
                cornerRadius = corners) {

                // Holding the list in a local val lets the null check smart-cast it, so the click
                // lambda can index it without another check.
                val links = data.imagesLinks
                if (links.isNullOrEmpty()) {
                    // The callback only ever raises the radius to 24dp. The remembered value starts
                    // again at 16dp whenever the text or the reply changes.
                    ContentNoImages(data, onReplay, onReaction, {corners = 24.dp}, animate)
                } else{
                    // MessageImages receives only the first four links, so any index it reports (0
                    // to 3) matches the same position in the full list.
                    ContentWithImages(data, animate, onReplay, onReaction) {
                        onAttachClick(links[it].imageId)
                    }
                }
            }
        }
    }
}

@Composable
private fun ContentNoImages(data: ChatItemVO.Text, onReplay: (messageId: Long) -> Unit, onReaction: (String) -> Unit, onTextSize: () -> Unit, animate: Boolean = false) {
    // Whether reactions exist decides between the two layouts below.
    val reactionIsEmpty = data.common.reactions.isEmpty()

    Box(modifier = Modifier
        .padding(horizontal = 12.dp)
        .padding(top = 10.dp, bottom = 8.dp)) {
        val styles = LocalChatStyles.current
        val replayTo = data.common.respondTo

        if (!reactionIsEmpty) {
            // This branch never calls onTextSize, so a message with reactions keeps the 16dp
            // corners.
            MessageWithReactionLayout(modifier = Modifier,
                message = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The reply preview sits above the text with an 8dp gap.
                        if (replayTo != null) {
                            ReplayMessage(replayTo, onReplay = onReplay)
                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        Text(data.text, style = styles.messageTextStyle)
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                },
                reactions = {
                    ReactionsRow(modifier = Modifier.padding(end = 8.dp),
                        reactions = data.common.reactions,
                        canAdd = !data.common.isOwner,
                        styles = styles,
                        onReaction = onReaction,
                        defaultExpanded = animate
                    )
                },
                timestamp = {
                    ChatBubbleTimestamp(
                        timestamp = data.common.createdAt,
                        editedTimestamp = data.editedAt,
                        bubbleState = data.common.bubbleState,
                        style = styles.messageTimeStyle
                    )
                }
            )
        }
        else {
            // The text slot is given a callback (it) that must receive the TextLayoutResult, so
            // MessageLayout can see how the text was laid out when placing the timestamp and
            // reply.
            MessageLayout(
                modifier = Modifier.widthIn(min = 0.dp),
                text = {
                    Text(data.text, style = styles.messageTextStyle, onTextLayout = { layoutResult ->
                        it.invoke(layoutResult)
                        if (layoutResult.lineCount == 1 && replayTo == null) {
                            // This can fire on every layout pass. That does no harm, because the
                            // caller's setter always writes the same 24dp value.
                            onTextSize()
                        }
                    })
                },
                timestamp = {
                    ChatBubbleTimestamp(
                        timestamp = data.common.createdAt,
                        editedTimestamp = data.editedAt,
                        modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                        bubbleState = data.common.bubbleState,
                        style = styles.messageTimeStyle
                    )
                },
                replayMessage = {
                    if (replayTo != null) {
                        // When there is no reply, the slot stays empty.
                        ReplayMessage(
                            replayTo,
                            Modifier.padding(bottom = 8.dp),
                            onReplay = onReplay
                        )
                    }
                }
            )
        }
    }
}

/**
 * Stacks an optional reply preview, an image grid with the timestamp laid over it, optional text
 * and optional reactions, all in one column.
 */
@Composable
private fun ContentWithImages(text: ChatItemVO.Text, animate: Boolean = false, onReplay: (messageId: Long) -> Unit, onReaction: (String) -> Unit, onImageClick: (Int) -> Unit) {
    // Whitespace-only text counts as empty, so no text row is drawn for it.
    val isEmpty = text.text.isBlank()
    val reactionIsEmpty = text.common.reactions.isEmpty()

    // At most four images are shown. A null list becomes an empty one.
    val links = text.imagesLinks?.take(4) ?: emptyList()
    // Images go edge to edge only when a single image is the whole message. For example, one image
    // with a caption keeps the 4dp inset.
    val isOneImage = links.size == 1 && isEmpty && reactionIsEmpty && text.common.respondTo == null

    val styles = LocalChatStyles.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val replayTo = text.common.respondTo
        if (replayTo != null) {
            ReplayMessage(
                replayTo,
                Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 10.dp, bottom = 6.dp),
                onReplay = onReplay
            )
        }

        Box(Modifier
            .fillMaxWidth()
            .padding(if (isOneImage) 0.dp else 4.dp)) {
            MessageImages(links, onImageClick)

            // The timestamp is pinned to the bottom-end corner of the images and pulled 12dp left
            // and 10dp up. White text on translucent black keeps it readable over any picture.
            ChatBubbleTimestamp(
                timestamp = text.common.createdAt,
                editedTimestamp = text.editedAt,
                modifier = Modifier
                    .offset((-12).dp, (-10).dp)
                    .align(Alignment.BottomEnd),
                bubbleState = text.common.bubbleState,
                style =  styles.messageTimeStyle.copy(color = Color.White),
                backgroundColor = Color(0x76000000)
            )
        }

        if (!isEmpty) {
            // The bottom gap shrinks from 10dp to 4dp when a reactions row follows.
            Text(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 6.dp, bottom = if(!reactionIsEmpty) 4.dp else 10.dp),
                text = text.text,
                style = styles.messageTextStyle,

                )
        }

        if (!reactionIsEmpty) {
            ReactionsRow(modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 4.dp, bottom = 8.dp),
                reactions = text.common.reactions,
                canAdd = !text.common.isOwner,
                styles = styles,
                onReaction = onReaction,
                defaultExpanded = animate
            )

        }
    }
}

/**
 * Counts the gaps between consecutive character boundaries. "ab" gives boundaries 0, 1 and 2, so
 * the count is 2. An empty string gives first() = 0 and then DONE, so the count is 0.
 */
fun countGraphemeClusters(str: String): Int {
    // getCharacterInstance uses the default locale's rules for character breaks.
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(str)
    var count = 0
    var boundary = iterator.first()
    while (boundary != BreakIterator.DONE) {
        boundary = iterator.next()
        // Breaking before the increment keeps the final DONE from being counted as a character.
        if (boundary == BreakIterator.DONE) break
        count++
    }
    return count
}

/**
 * Builds eleven sample messages, all flagged emojiOnly, with owner and incoming messages
 * alternating by even and odd index.
 */
@PreviewLightDark()
@Composable
private fun DemoPreview(){
    val emojiDetailed = "\uD83E\uDDDB"
    val threeDino = "\uD83E\uDD31\uD83E\uDD31\uD83E\uDD96\uD83E\uDD96"
    val multiLine = "Прива\nГеннадий"
    val longText = "Что сказать о смысле бытия и жизни, Варя? Привет"
    val emojies = listOf(emojiDetailed, threeDino, multiLine, longText, "3", "1", "При\nвет", "Привет Привет", "Геннадий\nпривет", "Что сказать о смысле бытия и жизни, Варя? Привет!", "Что сказать о смысле бытия и жизни, Варя ало? Привет!")

    val data = emojies.mapIndexed { i, text: String ->
        val isOwner = i % 2 == 0
        // The bubble state follows the enum entries by index and falls back to UNREAD once the
        // index passes the last entry.
        val state = ChatBubbleState.entries.getOrNull(i) ?: ChatBubbleState.UNREAD

        // Only the first sample has no edit time, so it shows a timestamp that was never edited.
        ChatItemVO.Text(common = ChatMessageCommonProperties(0L, 0L, state, sender = ProfileVO(nickname = if (isOwner) "Varya" else "Gena"), isOwner = isOwner, timestampToSend = DateTime.now()), editedAt = if (i == 0) null else DateTime.now(), text = text, searchableText = text, emojiOnly = true)
    }


    PreviewColumn {
        // Odd items get two reactions and an error flag, and reply to themselves. The reply turns
        // off large-emoji mode, so these items use the bubble branches with reactions.
        data.forEachIndexed { i, item ->
            ChatItemText(if (i % 2 == 0) item else item.copy(
                common = item.common.copy(reactions = listOf(ReactionVO("🔥", ProfileVO(), false),
                    ReactionVO("\uD83D\uDE0E", ProfileVO(), false)), respondTo = item, hasError = true)
            ), onReplay = {}, onReaction = {}, onAttachClick = {})
        }
    }
}
