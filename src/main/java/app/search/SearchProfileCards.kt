/*
 * Renders the rate card only when its state marks it visible. The card is a themed gradient with a
 * faint arrows image painted over it and holds SearchRateCardContent. A custom alignment places
 * the image 24 dp past the right edge and 10 dp above the top, converted to pixels with the
 * current density. The card's own background is transparent, so the gradient supplied through the
 * modifier shows, clipped to the card's rounded shape.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import search.filters.SearchRateCardUi
import app.theme.LocalAppColors
import mint.dating.R

val tagPattern = Regex("<(/?)(\\w+)[^>]*>")

@Composable
fun ProfileCard(
    state: SearchRateCardUi,
    onProfileUpClick: () -> Unit,
) {
    // Returning before any layout means a hidden card takes up no space.
    if (!state.isVisible) return

    val gradient = Brush.linearGradient(
        listOf(
            LocalAppColors.current.gradientStart,
            LocalAppColors.current.gradientEnd,
        )
    )

    val density = LocalDensity.current
    // The offsets are rounded to whole pixels because Alignment returns an IntOffset.
    val arrowsOffsetX = with(density) { 24.dp.roundToPx() }
    val arrowsOffsetY = with(density) { 10.dp.roundToPx() }

    // Places the arrows image past the right edge and slightly above the top of the card.
    val arrowsAlignment = remember(arrowsOffsetX, arrowsOffsetY) {
        object : Alignment {
            /**
             * For example, with a 300 px wide space, a 100 px wide image and a 72 px X offset, x =
             * 300 - 100 + 72 = 272, so the image hangs 72 px past the right edge, and y is
             * negative, above the top.
             */
            override fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset =
                IntOffset(space.width - size.width + arrowsOffsetX, -arrowsOffsetY)
        }
    }

    SearchMainCard(
        modifier = Modifier
            .background(gradient)
            .paint(
                painter = painterResource(R.drawable.bg_search_card_arrows),
                alignment = arrowsAlignment,
                contentScale = ContentScale.None,
                alpha = 0.15f,
            ),
        background = Color.Transparent,
        isShadow = true,
    ) {
        // The card gets no onClick, so it is not clickable itself, and the profile-up callback is
        // passed to the content as its rate click.
        SearchRateCardContent(
            state = state,
            onRateClick = onProfileUpClick,
        )
    }
}
