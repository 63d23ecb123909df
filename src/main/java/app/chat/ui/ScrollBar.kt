package app.chat.ui

import android.view.ViewConfiguration
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

const val thickness = 4f

val fadeSpec: AnimationSpec<Float> = tween(ViewConfiguration.getScrollBarFadeDuration())

/**
 * Draws one bar of width `thickness` against the left or right edge. `offset` is measured from the
 * top, or from the bottom when alignBottom is set.
 */
fun drawScrollbar(drawScope: DrawScope, alignBottom: Boolean, alignRight: Boolean, color: Color, alpha: () -> Float, length: Float, offset: Float) {
    val thicknessPx = with(drawScope) { thickness.dp.toPx() }
    val topLeft = if (alignRight) drawScope.size.width - thicknessPx else 0f
    // Bottom alignment measures from the lower edge, e.g. height 1000, offset 100, length 200
    // gives y = 700.
    val y = if (alignBottom) drawScope.size.height - offset - length else offset
    drawScope.drawRect(
        color = color,
        topLeft = Offset(topLeft, y),
        size = Size(thicknessPx, length),
        alpha = alpha(),
    )
}

/**
 * A vertical scrollbar for content scrolled by scrollState: it shows while the content scrolls and
 * fades out afterwards, or stays shown when constantAlpha is set.
 */
fun Modifier.fadingScroll(scrollState: ScrollState, constantAlpha: Boolean = false): Modifier =
    drawScrollbar(ScrollbarDrawer(scrollState, constantAlpha))

/** The same scrollbar for a lazy list, its size estimated from the visible items. */
fun Modifier.fadingScrollState(state: LazyListState, constantAlpha: Boolean = false): Modifier =
    drawScrollbar(VerticalScrollbarDrawer(state, constantAlpha))
