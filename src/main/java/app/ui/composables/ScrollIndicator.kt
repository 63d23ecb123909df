package app.ui.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Thin scroll bar along the right edge of [modifier]'s area, following [scrollState]: the thumb
 * is as tall as the visible share of the content and moves with the scroll offset. Nothing is
 * drawn while the content fits.
 */
@Composable
fun ScrollIndicator(scrollState: ScrollState, modifier: Modifier = Modifier) {
    Canvas(modifier) {
        val max = scrollState.maxValue
        if (max <= 0 || max == Int.MAX_VALUE) return@Canvas
        val viewport = size.height
        val thumbHeight = viewport * viewport / (viewport + max)
        val top = (viewport - thumbHeight) * scrollState.value / max
        val width = 3.dp.toPx()
        drawRoundRect(
            color = Color.Gray.copy(alpha = 0.5f),
            topLeft = Offset(size.width - width - 2.dp.toPx(), top),
            size = Size(width, thumbHeight),
            cornerRadius = CornerRadius(width / 2),
        )
    }
}
