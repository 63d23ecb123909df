/*
 * Renders a sticker chat message, pushed to the end of the row for the owner's messages and to the
 * start for others. ChatItemSticker picks the row arrangement, adds an error indicator if needed,
 * and wraps the content in a ChatBubble only when the message replies to another. StickerContent
 * stacks the reply preview, the image and a reactions-and-timestamp row with a custom layout.
 * StickerImage loads the sticker with Coil and sizes its longer side to 180dp.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage

import kotlin.math.max

import ru.dalmenix.search2.activities.chat.data.ChatItemVO
import ru.dalmenix.search2.activities.chat.ui.atoms.ErrorIndicator
import ru.dalmenix.search2.activities.chat.ui.mols.ReplayMessage
import ru.dalmenix.search2.core_ui.components.chat.ChatBubble
import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleTimestamp
import ru.dalmenix.search2.core_ui.components.graphics.LoadingSquare

@Composable
fun ChatItemSticker(
    data: ChatItemVO.Sticker,
    animate: Boolean = false,
    onReplay: (Long) -> Unit,
    onReaction: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        horizontalArrangement = if (data.common.isOwner) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The indicator comes before the content, so it sits on the leading side of the message,
        // 12dp from it.
        if (data.common.hasError) {
            ErrorIndicator()
            Spacer(Modifier.width(12.dp))
        }
        val styles = LocalChatStyles.current
        // A sticker that is not a reply is drawn with no bubble. A reply gets a bubble coloured
        // for outgoing or incoming messages, so the quoted message has a background.
        if (data.common.respondTo == null) {
            StickerContent(
                sticker = data,
                animate = animate,
                onReplay = onReplay,
                onReaction = onReaction,
            )
        } else {
            ChatBubble(
                background = if (data.common.isOwner) {
                    styles.messageUserBackgroundColor
                } else {
                    styles.messageIncomingBackgroundColor
                }
            ) {
                StickerContent(
                    sticker = data,
                    animate = animate,
                    onReplay = onReplay,
                    onReaction = onReaction
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun DemoPreview() {
    // The preview column is given no content.
    PreviewColumn {  }
}

@Composable
private fun StickerContent(
    sticker: ChatItemVO.Sticker,
    animate: Boolean,
    onReplay: (Long) -> Unit,
    onReaction: (String) -> Unit
) {
    val styles = LocalChatStyles.current
    val replyMessage = sticker.common.respondTo
    val isOwner = sticker.common.isOwner
    // The inner padding applies only in the reply case, when the content sits inside a bubble. A
    // plain sticker keeps no inset.
    val contentPadding = if (replyMessage == null) {
        Modifier
    } else {
        Modifier.padding(horizontal = 12.dp, vertical = 10.dp)
    }

    // The measure policy finds children by index: 0 is the image, 1 is the reactions row and 2 is
    // the reply preview. Index 2 exists only when there is a reply, so reordering these children
    // breaks the placement.
    Layout(
        content = {
            StickerImage(url = sticker.url)
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier.padding(top = 8.dp)
            ) {
                // Reactions can be tapped only on messages the user does not own.
                ReactionsRow(
                    reactions = sticker.common.reactions,
                    interactive = !isOwner,
                    styles = styles,
                    animate = animate,
                    onReaction = onReaction
                )
                ChatBubbleTimestamp(
                    sticker.common.createdAt,
                    null,
                    chatBubbleState = sticker.common.bubbleState,
                    style = styles.messageTimeStyle,
                )
            }
            if (replyMessage != null)
                ReplayMessage(
                    replay = replyMessage,
                    modifier = Modifier
                        .padding(bottom = 10.dp),
                    onReplay = onReplay
                )
        },
        modifier = contentPadding,
        // Reply on top, sticker centred below it, reactions with time aligned to the end
        measurePolicy = { measurables, constraints ->
            val image = measurables[0].measure(constraints)
            val reactionsWithTime = measurables[1].measure(constraints)
            val imageWidth = max(image.width, reactionsWithTime.width)
            val replay =
                if (measurables.size > 2) {
                    // The reply is capped at the wider of the image and the reactions row, so a
                    // long quoted message cannot widen the item. For example, an image 180 px wide
                    // with reactions 220 px wide caps the reply at 220 px.
                    measurables[2].measure(
                        constraints.copy(
                            minWidth = 0,
                            maxWidth = imageWidth
                        )
                    )
                } else {
                    // With no reply, its height counts as zero, so the image starts at the top.
                    null
                }
            val width = imageWidth
            val height = (replay?.height ?: 0) + image.height + reactionsWithTime.height
            layout(width, height) {
                // The reply goes at the top-left and the image below it. Total height is the sum
                // of all three children.
                replay?.place(0, 0)
                // The image is centred within the content width. For example, a width of 220 px
                // with a 180 px image gives x = 20.
                image.place(
                    x = (imageWidth - image.width) / 2,
                    y = replay?.height ?: 0
                )
                // The reactions row is aligned to the end. For example, a 180 px image with a 100
                // px row places the row at x = 80.
                reactionsWithTime.place(
                    x = width - reactionsWithTime.width,
                    y = image.height + (replay?.height ?: 0)
                )
            }
        }
    )
}

@Composable
private fun StickerImage(
    url: String,
    modifier: Modifier = Modifier
) {
    // This size sets the longer side of a loaded sticker and the size of the placeholder square.
    val size = 180.dp
    SubcomposeAsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier
    ) {
        val state = painter.state
        if (state is AsyncImagePainter.State.Success) {
            val intrinsicSize = state.painter.intrinsicSize
            // Square images become 180dp by 180dp. An image of 200 by 400 gets height 180dp and
            // aspect 0.5, so it is 90dp wide. An image of 400 by 200 gets width 180dp and height
            // 90dp.
            val modifierForImage = if (intrinsicSize.height == intrinsicSize.width) {
                Modifier.size(size)
            } else if (intrinsicSize.height > intrinsicSize.width) {
                Modifier
                    .height(size)
                    .aspectRatio(intrinsicSize.width / intrinsicSize.height)
            } else {
                Modifier
                    .width(size)
                    .aspectRatio(intrinsicSize.width / intrinsicSize.height)
            }
            Image(
                painter = state.painter,
                contentDescription = null,
                modifier = modifierForImage,
                contentScale = ContentScale.Fit
            )
        } else {
            // Every state other than Success shows an animated rounded 180dp square, including
            // loading and failure.
            val shape = RoundedCornerShape(16.dp)
            LoadingSquare(
                animate = true,
                modifier = Modifier
                    .size(size)
                    .clip(shape)
            )
        }
    }
}
