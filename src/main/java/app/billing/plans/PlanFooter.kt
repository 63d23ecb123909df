/*
 * Builds a skeleton row with two stacked bars on the left and an optional right-aligned bar. Each
 * bar sits in a box as tall as one measured text line of a theme style, so the skeleton takes up
 * text-sized vertical space. The left column uses a larger title style when the theme reports a
 * large font scale.
 */
package app.billing.plans

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Skeleton placeholder shown instead of a plan card.
@Composable
fun PlanFooter(showTrailingLabel: Boolean, modifier: Modifier = Modifier) {
    val isLargeFontScale = AppThemes.isLargeFontScale()
    val leadingStyle = if (isLargeFontScale) {
        AppThemes.shapeMedium.current.titleLarge
    } else {
        AppThemes.shapeMedium.current.title
    }
    val text14: TextStyle = AppThemes.shapeMedium.current.text14
    val priceStyle = AppThemes.shapeMedium.current.text14.copy(fontSize = 15.sp)
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Measuring a single "0" gives the rendered line height of the style, which is then converted
    // from pixels to dp.
    val leadingHeight = with(density) { measurer.measure("0", leadingStyle).size.height.toDp() }
    val minHeight = (if (isLargeFontScale) 32 else 20).dp
    // The leading box is never shorter than the minimum. For example, a measured 18.dp line with
    // normal font scale is raised to 20.dp, while a 36.dp line at large scale stays 36.dp.
    val leadingBoxHeight = leadingHeight.coerceAtLeast(minHeight)
    val text14Height = with(density) { measurer.measure("0", text14).size.height.toDp() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics { }
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.padding(end = 8.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            Box(Modifier.height(leadingBoxHeight), contentAlignment = Alignment.CenterStart) {
                PlanPriceLabel(leadingStyle, Modifier.width(80.dp))
            }
            Box(Modifier.height(text14Height), contentAlignment = Alignment.CenterStart) {
                PlanPriceLabel(text14, Modifier.width(64.dp))
            }
        }
        if (showTrailingLabel) {
            // The weight makes this box take all the width left after the column, and the bar
            // fills it up to 160.dp, aligned to the end.
            Box(Modifier.weight(1.0f), contentAlignment = Alignment.CenterEnd) {
                PlanPriceLabel(priceStyle, Modifier.widthIn(max = 160.dp).fillMaxWidth())
            }
        }
    }
}

// A shimmering bar as tall as one line of the given style.
@Composable
fun PlanPriceLabel(style: TextStyle, modifier: Modifier) {
    // The bar height comes from the font size, not the measured line height, so it is usually
    // shorter than its box and is centred in it. For example, 14.sp at font scale 1 gives 14.dp.
    val lineHeight = with(LocalDensity.current) { style.fontSize.toDp() }
    Box(
        modifier
            .height(lineHeight)
            .clip(RoundedCornerShape(4))
            .shimmer()
            .background(AppThemes.colors.current.placeholder, RectangleShape)
    )
}
