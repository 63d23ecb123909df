/*
 * Renders a one-line, clickable preview of a chat message. It draws a 2dp coloured bar, an
 * optional 36dp thumbnail, and then the author name above a one-line summary. The summary and
 * thumbnail depend on the message subtype. Text messages with images show a photo count and the
 * first image's preview URL. Voice and feed messages show a fixed label, and stickers show a label
 * plus the sticker image. Tapping anywhere on the row passes the message's common id to onClick.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.ui.state2.AsyncImage

import app.theme.LocalAppColors

import app.uistate.ChatMessageData.BaseMessage
import app.uistate.ChatMessageData.FeedMessage
import app.uistate.ChatMessageData.StickerMessage
import app.uistate.ChatMessageData.TextMessage
import app.uistate.ChatMessageData.VoiceMessage

import mint.dating.R

import app.chat2.LocalChatStyle

@Composable
fun MessagePreview(
    data: BaseMessage,
    modifier: Modifier = Modifier,
    onClick: (Long) -> Unit,
) {
    // IntrinsicSize.Min makes the row only as tall as its children's minimum intrinsic height.
    // Because of that, the fillMaxHeight bar matches the text column or thumbnail instead of
    // stretching to fill the parent.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clickable { onClick(data.common.id) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Non-text messages count as zero images, and so does a null imagesLinks.
        val imagesCount = (data as? TextMessage)?.imagesLinks?.size ?: 0
        // This yields the first link's previewUrl, or null when the message is not a text message
        // or has no image links.
        val imagePreviewUrl = (data as? TextMessage)
            ?.imagesLinks
            ?.takeIf { imagesCount > 0 }
            ?.firstOrNull()
            ?.previewUrl
        // Only a text message without images shows its content fully opaque
        val textAlpha = if (data is TextMessage && imagesCount == 0) 1f else 0.6f
        
        // Vertical line on the left side of the preview
        Box(
            modifier = Modifier
                .fillMaxHeight(1f)
                .width(2.dp)
                .background(
                    LocalChatStyle.current.replyLineColor.takeOrElse { LocalAppColors.current.accent },
                    RectangleShape,
                )
        )
        
        Spacer(modifier = Modifier.width(8.dp))
        
        // Each branch pairs the summary text with an optional thumbnail URL. Only the
        // text-with-images and sticker branches can produce a non-null URL.
        val (content, imageUrl) = when {
            (data is TextMessage) -> {
                val text = when {
                    // For two or more images, the count is both the plural quantity and the format
                    // argument. For example, 3 images picks the locale's plural form for 3 and
                    // formats it with 3.
                    imagesCount > 1 -> pluralStringResource(R.plurals.plurals_photo, imagesCount, imagesCount)
                    // Exactly one image uses a fixed string instead of the plural resource.
                    imagesCount == 1 -> stringResource(R.string.one_photo)
                    else -> data.text
                }
                text to imagePreviewUrl
            }
            (data is VoiceMessage) -> {
                stringResource(R.string.voice) to null
            }
            (data is StickerMessage) -> {
                val text = stringResource(R.string.sticker)
                // The sticker's own url becomes the thumbnail, so a sticker with a non-null url
                // always takes the sticker branch of the image block below.
                text to data.url
            }
            else -> {
                // Any other subtype gets an empty summary, which leaves the author line as the
                // only visible text.
                when (data) {
                    is FeedMessage -> stringResource(R.string.feed_post)
                    else -> ""
                } to null
            }
        }
        
        // Without a URL, both the thumbnail and its trailing spacer are skipped, so the text
        // column starts 8dp after the bar.
        if (imageUrl != null) {
            if (data is StickerMessage) {
                // Stickers use Fit with no clip or background, so the whole sticker shows
                // uncropped, without the rounded backdrop used for photos.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    contentScale = ContentScale.Fit,
                )
            } else {
                // The same shape is used for the background and the clip, so the backdrop colour
                // and the cropped photo share rounded corners wherever the image has not drawn.
                val shape = RoundedCornerShape(8.dp)
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .background(LocalAppColors.current.imageBackground, shape),
                ) {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .clip(shape),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            
            Spacer(modifier = Modifier.width(8.dp))
        }
        
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // With Color.Unspecified, the Material Text falls back to the ambient content colour
            // for the author name.
            Text(
                text = data.common.author.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color.Unspecified,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    letterSpacing = 0.15.em,
                    lineHeight = 14.sp,
                )
            )
            
            // Long summaries are cut to one line with an ellipsis. The alpha from textAlpha dims
            // labels and photo counts but not plain text.
            Text(
                text = content,
                modifier = Modifier.alpha(textAlpha),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    fontSize = 14.sp,
                    letterSpacing = 0.15.em,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 14.sp,
                ),
            )
        }
    }
}
