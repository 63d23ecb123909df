/*
 * Draws one sticker in the pager's grid as an 80dp rounded thumbnail loaded from the sticker's
 * url. Tapping it passes that same sticker to onStickerClick, with no ripple.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.photo.AsyncPhoto
import ru.dalmenix.search2.common.StickerData

@Composable
fun LazyGridItemScope.StickerThumbnailContent(
    data: StickerData,
    onStickerClick: (StickerData) -> Unit,
) {
    val url = data.url
    val modifier = Modifier
        .size(80.dp)
        .clip(RoundedCornerShape(8.dp))
    // ContentScale.Inside shrinks an image larger than 80dp to fit and leaves smaller ones at
    // their own size, so small stickers are not scaled up.
    AsyncPhoto(
        url = url,
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) { onStickerClick(data) },
        crossfade = false,
        contentScale = ContentScale.Inside,
    )
}
