/*
 * Renders a compact preview of a chat message being replied to, as a clickable row with a thin
 * accent bar, an optional 36dp thumbnail, the sender name and a one-line subtitle that summarises
 * the message. A single `when` over the message subtype fills three values together: the subtitle
 * text, the thumbnail URL and the subtitle opacity. The layout then reads all three. Tapping the
 * row hands the message id back to the caller, and a light/dark preview shows the row with a
 * sample photo message.
 */
package ru.dalmenix.search2.activities.chat.ui.mols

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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.chat.data.ChatItemVO
import ru.dalmenix.search2.activities.chat.ui.PreviewColumn
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
@PreviewLightDark
private fun DemoPreview() = PreviewColumn {
    // The preview passes a no-op click handler, so tapping in the preview does nothing.
    ReplayMessage(data = sampleChatTextMessagePhoto(1, 1, 1), onClick = {})
}

@Composable
fun ReplayMessage(
    data: ChatItemVO.ChatMessage,
    modifier: Modifier = Modifier,
    onClick: (messageId: Long) -> Unit
) {
    // The caller's modifier is applied first, so any padding it adds lies outside the clickable
    // area. The intrinsic minimum height gives the accent bar a definite height to fill.
    Row(
        modifier = Modifier
            .then(modifier)
            .height(IntrinsicSize.Min)
            .clickable {
                // Only the id is reported, so the caller must find the original message itself.
                onClick(data.common.id)
            },
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(2.dp)
                .background(color = MaterialTheme.colors.primary)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The branches below may overwrite these. The default alpha of 0.6 dims the subtitle; only
        // a text message with no images gets full opacity.
        var url: String? = null
        var subtitleAlpha: Float = 0.6f
        val subtitle = when (data) {
            is ChatItemVO.Text -> {
                // Null image links count as zero images, so the message's own text is shown.
                val size = data.imagesLinks?.size ?: 0
                if (size > 0) {
                    // Only the first image's preview is shown. If its previewUrl is null, no
                    // thumbnail is drawn.
                    url = data.imagesLinks?.getOrNull(0)?.previewUrl
                } else {
                    subtitleAlpha = 1f
                }
                // For example, three images give the plural resource with 3 as both the quantity
                // and the format argument. Exactly one image uses its own singular string.
                when (size) {
                    0 -> data.text
                    1 -> stringResource(id = R.string.one_photo)
                    else -> pluralStringResource(R.plurals.plurals_photo, size, size)
                }
            }

            is ChatItemVO.Voice -> stringResource(id = R.string.voice)
            is ChatItemVO.Sticker -> {
                url = data.url
                stringResource(id = R.string.sticker)
            }

            is ChatItemVO.Feed -> stringResource(id = R.string.feed_post)
            else -> ""
        }
        // Voice and feed messages never set a URL, so they get no thumbnail and no extra spacer.
        if (url != null) {
            // Stickers are fitted whole with no background. Photos are cropped into a rounded
            // square over a placeholder colour, which shows while loading or if loading fails.
            if (data is ChatItemVO.Sticker) {
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp),
                    contentScale = ContentScale.Fit

                )
            } else {
                val shape = RoundedCornerShape(8.dp)
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .background(color = MainTheme.colors.placeholderBg, shape = shape)
                ) {
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .clip(shape),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // This spacer only appears when a thumbnail was drawn.
            Spacer(modifier = Modifier.width(8.dp))
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            Text(
                text = data.common.fromProfile.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 14.sp,
                    letterSpacing = 0.15.sp
                )
            )
            // Any subtype not matched above shows an empty subtitle here.
            Text(
                text = subtitle,
                modifier = Modifier.alpha(subtitleAlpha),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 14.sp,
                    letterSpacing = 0.15.sp
                )
            )
        }
    }
}
