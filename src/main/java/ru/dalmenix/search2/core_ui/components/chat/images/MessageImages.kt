/*
 * Lays out a chat message's images as rounded previews and reports each tap with the tapped
 * image's index in the list. One image fills the width at its own aspect ratio. Three or four
 * images share the width in two halves with stacked squares. Any other count forms a single row of
 * equal squares. Each tile goes through RemoteImage, which loads the preview URL with AsyncPhoto
 * and makes it clickable.
 */
package ru.dalmenix.search2.core_ui.components.chat.images

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.components.chat.customClickable
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto

@Composable
fun MessageImages(
    links: List<ImageLink>,
    onClick: (imagePosition: Int) -> Unit,
) {
    val imageShape = RoundedCornerShape(12.dp)
    if (links.size == 1) {
        // The aspect ratio is width divided by height as a float, with 1 standing in for a missing
        // side; for example, 1200 by 800 gives 1.5, so the image is two-thirds as tall as it is
        // wide.
        RemoteImage(
            links[0].previewUrl,
            Modifier
                .fillMaxWidth()
                .aspectRatio(
                    ((links[0].width ?: 1) / (links[0].height ?: 1).toFloat())
                )
                .clip(imageShape),
        ) { onClick(0) }
    } else {
        // This base modifier makes square, rounded tiles; each use adds either fillMaxWidth or
        // weight to it.
        val modifier = Modifier
            .aspectRatio(1f)
            .clip(imageShape)

        // Because the row's height is IntrinsicSize.Min, the left image in the three-image layout
        // can use fillMaxHeight to match the two stacked squares beside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The else branch takes all other counts, including 2, 5 or more, and an empty list,
            // which draws an empty row. Each tile there gets weight 1, so two images split the
            // width in halves.
            when (links.size) {
                //3 links
                3 -> {
                    RemoteImage(
                        links[0].previewUrl,
                        Modifier
                            .weight(0.5f)
                            .fillMaxHeight()
                            .clip(imageShape)
                    ) { onClick(0) }
                    Column(
                        modifier = Modifier.weight(0.5f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        RemoteImage(links[1].previewUrl, modifier.fillMaxWidth()) { onClick(1) }
                        RemoteImage(links[2].previewUrl, modifier.fillMaxWidth()) { onClick(2) }
                    }
                }
                //4 links
                4 -> {
                    // Indices 0 and 2 go in the left column and 1 and 3 in the right, so the
                    // images read left to right, row by row. Each tap still passes the image's
                    // original index.
                    Column(
                        modifier = Modifier.weight(0.5f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        RemoteImage(links[0].previewUrl, modifier.fillMaxWidth()) { onClick(0) }
                        RemoteImage(links[2].previewUrl, modifier.fillMaxWidth()) { onClick(2) }
                    }
                    Column(
                        modifier = Modifier.weight(0.5f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        RemoteImage(links[1].previewUrl, modifier.fillMaxWidth()) { onClick(1) }
                        RemoteImage(links[3].previewUrl, modifier.fillMaxWidth()) { onClick(3) }
                    }
                }
                //Any other count: one row of equal squares
                else -> links.forEachIndexed { index, link ->
                    RemoteImage(link.previewUrl, modifier.weight(1f)) { onClick(index) }
                }
            }
        }
    }
}

@Composable
private fun RemoteImage(
    url: String?,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The click handler is added to the end of the caller's modifier, after the size, weight and
    // clip set in MessageImages.
    AsyncPhoto(
        url = url,
        modifier = modifier.customClickable(onClick),
    )
}
