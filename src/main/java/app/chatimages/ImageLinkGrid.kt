/*
 * Lays out the images of one message as tiles, picking a layout by how many links there are and
 * reporting a tap as the tapped link's index in links. A single image fills the width at its own
 * aspect ratio. Three images become one tall tile beside two stacked squares, and four become a
 * two-by-two grid of squares. Any other count puts equal square tiles side by side in one row.
 * Every tile is drawn by ImageLinkItem with the same rounded shape and 4.dp gaps.
 */
package app.chatimages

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun ImageLinkGrid(
    links: List<ImageLink>,
    enabled: Boolean,
    modifier: Modifier,
    onClick: (index: Int) -> Unit,
) {
    // An Int here is a percent of the tile's shorter side, so corner rounding grows with the tile.
    val roundedShape = RoundedCornerShape(12)

    // Only size 1 is tested here, so an empty list reaches the else branch below and draws an
    // empty row.
    if (links.size == 1) {
        // A missing width or height counts as 1, so 800x600 gives a ratio of 1.33, and a width of
        // 800 with no height gives 800, a very flat tile; false tries width constraints first. The
        // click lambda is remembered per onClick, so it stays the same object until the caller
        // passes a new callback.
        ImageLinkItem(
            link = links[0],
            enabled = enabled,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio((links[0].width ?: 1).toFloat() / (links[0].height ?: 1), false)
                .clip(roundedShape),
            onClick = remember(onClick) { { onClick(0) } }
        )
    } else {
        // IntrinsicSize.Min sizes the row to what its children need, which gives fillMaxHeight in
        // the three-image case a height to match.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Square tiles with rounded corners
            val squareModifier = Modifier
                .aspectRatio(1f, false)
                .clip(roundedShape)

            when (links.size) {
                // The right column holds two half-width squares plus a 4.dp gap, so the left tile
                // stretches to that combined height.
                3 -> {
                    ImageLinkItem(
                        link = links[0],
                        enabled = enabled,
                        modifier = Modifier
                            .weight(0.5f)
                            .fillMaxHeight()
                            .clip(roundedShape),
                        onClick = remember(onClick) { { onClick(0) } }
                    )

                    Column(
                        modifier = Modifier.weight(0.5f),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        ImageLinkItem(
                            link = links[1],
                            enabled = enabled,
                            modifier = squareModifier.fillMaxWidth(),
                            onClick = remember(onClick) { { onClick(1) } }
                        )
                        ImageLinkItem(
                            link = links[2],
                            enabled = enabled,
                            modifier = squareModifier.fillMaxWidth(),
                            onClick = remember(onClick) { { onClick(2) } }
                        )
                    }
                }
                // Tiles are placed column by column, 0 and 2 on the left and 1 and 3 on the right,
                // so the grid reads 0,1 over 2,3.
                4 -> {
                    Column(
                        modifier = Modifier.weight(0.5f),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        ImageLinkItem(
                            link = links[0],
                            enabled = enabled,
                            modifier = squareModifier.fillMaxWidth(),
                            onClick = remember(onClick) { { onClick(0) } }
                        )
                        ImageLinkItem(
                            link = links[2],
                            enabled = enabled,
                            modifier = squareModifier.fillMaxWidth(),
                            onClick = remember(onClick) { { onClick(2) } }
                        )
                    }

                    Column(
                        modifier = Modifier.weight(0.5f),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        ImageLinkItem(
                            link = links[1],
                            enabled = enabled,
                            modifier = squareModifier.fillMaxWidth(),
                            onClick = remember(onClick) { { onClick(1) } }
                        )
                        ImageLinkItem(
                            link = links[3],
                            enabled = enabled,
                            modifier = squareModifier.fillMaxWidth(),
                            onClick = remember(onClick) { { onClick(3) } }
                        )
                    }
                }
                else -> {
                    // This covers two images and five or more: each square gets weight 1f, so two
                    // links in a 300.dp row are (300 - 4) / 2 = 148.dp each. The index is part of
                    // the remember key because this one call site runs once per link.
                    links.forEachIndexed { index, imageLink ->
                        ImageLinkItem(
                            link = imageLink,
                            enabled = enabled,
                            modifier = squareModifier.weight(1f),
                            onClick = remember(onClick, index) { { onClick(index) } }
                        )
                    }
                }
            }
        }
    }
}
