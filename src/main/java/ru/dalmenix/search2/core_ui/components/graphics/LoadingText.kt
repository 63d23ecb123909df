package ru.dalmenix.search2.core_ui.components.graphics

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified

/** Widths of the placeholder rows, as parts of the full width; a placeholder walks through them. */
private val ROW_WIDTHS = floatArrayOf(0.9f, 1f, 0.75f, 0.95f, 0.6f)

/**
 * A placeholder for text that is still loading: [countRows] rounded bars, each as tall as a line
 * of [textStyle] and in its colour, pulsing between the two ends of [alpha]. [textProvider] is
 * where in the row-width pattern the placeholder starts, so neighbouring placeholders differ.
 */
@Composable
fun LoadingText(
    textStyle: TextStyle,
    countRows: Int,
    alpha: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier,
    textProvider: Int = 1,
) {
    val transition = rememberInfiniteTransition(label = "loadingText")
    val pulse = transition.animateFloat(
        initialValue = alpha.start,
        targetValue = alpha.endInclusive,
        animationSpec = infiniteRepeatable(tween(durationMillis = 800, easing = LinearEasing), RepeatMode.Reverse),
        label = "loadingTextAlpha"
    )
    val lineHeight = with(LocalDensity.current) {
        val height = if (textStyle.lineHeight.isSp) textStyle.lineHeight else textStyle.fontSize
        if (height.isSp) height.toDp() else 16.dp
    }
    Column(modifier = modifier) {
        for (row in 0 until countRows) {
            // A bar a little lower than the line, so rows keep the gap lines of text have.
            Box(
                modifier = Modifier
                    .padding(vertical = lineHeight * 0.15f)
                    .fillMaxWidth(ROW_WIDTHS[Math.floorMod(textProvider + row, ROW_WIDTHS.size)])
                    .height(lineHeight * 0.7f)
                    .graphicsLayer { this.alpha = pulse.value }
                    .background(textStyle.color, RoundedCornerShape(4.dp))
            )
        }
    }
}
