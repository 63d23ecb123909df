/*
 * Draws a full-width, fixed-height rounded card as a loading placeholder. The outer box gets a
 * background in one theme colour and a shimmer, and an inner box fills it in a second theme
 * colour.
 */
package app.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeColors
import shimmer.shimmerLoading

val cardHeight = 208.dp

/**
 * The Int overload is a percentage of the shorter side, so at the full 208dp height on a wider
 * card the corners get a 41.6dp radius.
 */
val cardShape = RoundedCornerShape(20)

// Shimmering placeholder box of the stats card
@Composable
fun StatsCard(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth(1f).height(cardHeight).background(LocalThemeColors.current.withAlpha, cardShape).shimmerLoading()) {
        Box(
            Modifier.matchParentSize().background(
                LocalThemeColors.current.priority, cardShape
            )
        )
    }
}
