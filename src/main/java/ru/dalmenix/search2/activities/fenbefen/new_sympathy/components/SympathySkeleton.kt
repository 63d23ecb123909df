/*
 * Shows a loading placeholder grid of six shimmering rounded tiles that fade in together and fade
 * out one by one as the visible flag changes. SympathySkeleton lays out a fixed-column lazy grid
 * and wraps each tile in AnimatedVisibility with a staggered exit delay. SympathyLoadingItem draws
 * one tile with its own shimmer, built from the ambient shimmer theme. The preview renders a
 * single tile inside MainTheme.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * Also drives the exit stagger, so changing it shifts every tile's fade-out delay.
 */
private const val SKELETON_ITEM_COUNT = 6

@Composable
private fun SympathyLoadingItem(
    size: Dp = 130.dp,
) {
    // Clip comes before shimmer so the highlight stays inside the rounded corners. The tile is 1.3
    // times taller than wide, so the default 130.dp gives 130 by 169 dp. The sweep runs 400 ms
    // after a 1000 ms delay and restarts, with no rotation. The edge colors start as transparent
    // white and are set to half alpha around an opaque white center.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .shimmer(
                customShimmer = rememberShimmer(
                    shimmerBounds = ShimmerBounds.View,
                    theme = LocalShimmerTheme.current.copy(
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 400, delayMillis = 1000, easing = EaseIn),
                            repeatMode = RepeatMode.Restart,
                        ),
                        rotation = 0f,
                        shaderColors = listOf(
                            Color(0xFFFFFF).copy(alpha = 0.5f),
                            Color.White,
                            Color(0xFFFFFF).copy(alpha = 0.5f),
                        ),
                        shimmerWidth = 400.dp,
                    ),
                )
            )
            .size(width = size, height = size * 1.3f),
    ) {
        // Fills the sized tile with the theme colour, which the outer shimmer draws over.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = MainTheme.colors.backgroundSwitchBg,
                    shape = RoundedCornerShape(12.dp),
                )
        )
    }
}

@PreviewLightDark
@Composable
private fun SympathyLoadingItemPreview() {
    MainTheme {
        SympathyLoadingItem()
    }
}

@Composable
fun SympathySkeleton(
    size: Dp,
    columns: Int,
    visible: Boolean,
) {
    // Remembered so the grid keeps its scroll position across recompositions.
    val state = rememberLazyGridState()
    // Padding is 12 dp on three sides, but 52 dp at the bottom.
    LazyVerticalGrid(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MainTheme.colors.backgroundGreyBg),
        state = state,
        columns = GridCells.Fixed(columns),
        contentPadding = PaddingValues(
            start = 12.dp,
            end = 12.dp,
            top = 12.dp,
            bottom = 52.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Only the index is used. The delay is (6 - index) × 120 ms, so index 5 waits 120 ms and
        // index 0 waits 720 ms, and the whole exit ends after 1020 ms. fadeIn has no delay, so all
        // tiles appear together.
        itemsIndexed((1..SKELETON_ITEM_COUNT).toList()) { index, _ ->
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn(),
                // Later items start fading out first
                exit = fadeOut(
                    animationSpec = tween(
                        durationMillis = 300,
                        delayMillis = (SKELETON_ITEM_COUNT - index) * 120,
                        easing = EaseInOut,
                    )
                ),
            ) {
                // Every tile takes the caller's size, whatever the column count.
                SympathyLoadingItem(
                    size = size,
                )
            }
        }
    }
}
