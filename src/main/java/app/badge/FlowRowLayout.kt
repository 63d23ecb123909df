/*
 * Lays out children in wrapping lines through FlowRowMeasure, with PlateComposables.PLATE_CONTENT
 * emitted ahead of the caller's content so it comes first, where the measure policy treats it as
 * leading.
 */
package app.badge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.photos2.PlateComposables

@Composable
fun FlowRow(
    modifier: Modifier,
    lineBreaks: List<Int>,
    elementSpacing: Float,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Fixed dp gaps are turned into whole pixels, truncated, for the integer maths in measuring.
    val horizontalPadding = with(density){16.dp.toPx().toInt()}
    val horizontalSpacing = with(density){8.dp.toPx().toInt()}
    val verticalPadding = with(density){8.dp.toPx().toInt()}
    // elementSpacing is read as dp and becomes the vertical step between listed lines at
    // placement.
    val verticalSpacing = with(density){elementSpacing.dp.toPx().toInt()}

    // Rebuilt only when a pixel value or the lineBreaks list, compared by equals, changes.
    val measurePolicy = remember(
        horizontalPadding, horizontalSpacing, lineBreaks,verticalPadding,verticalSpacing
    ) {
        FlowRowMeasure(horizontalPadding, horizontalSpacing, verticalSpacing,verticalPadding,lineBreaks)
    }

    Layout(
        content = { PlateComposables.PLATE_CONTENT(); content() },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}
