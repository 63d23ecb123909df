/*
 * Draws a vertical scrollbar for a lazy list. It treats every item as the average visible item
 * height to estimate the full content height. It draws only when some items lie outside the
 * viewport or the visible ones overflow it.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class VerticalScrollbarDrawer(
    private val scrollState: LazyListState,
    private val constantAlpha: Boolean,
) : Function5<DrawScope, Boolean, Boolean, Color, () -> Float, Unit> {

    override fun invoke(
        canvas: DrawScope,
        drawScrollbarSize: Boolean,
        drawContentSize: Boolean,
        color: Color,
        alpha: () -> Float
    ) {
        val layoutInfo = scrollState.layoutInfo
        val viewHeight = layoutInfo.viewportStartOffset
        val actualHeight = layoutInfo.viewportEndOffset - viewHeight
        val visibleItems = layoutInfo.visibleItemsInfo
        var height = 0
        visibleItems.forEach { item -> height += item.size }
        if (visibleItems.size < layoutInfo.totalItemsCount || height > actualHeight) {
            val averageHeight = if (visibleItems.isEmpty()) {
                0f
            } else {
                height.toFloat() / visibleItems.size
            }
            // For example, 5 visible items summing 500 give an average of 100, so 40 items
            // estimate 4000. A viewport of 800 on a canvas of 800 then gives a length of 160.
            val scrollContainerHeight = layoutInfo.totalItemsCount * averageHeight
            // Height of the drawing area
            val canvasHeight = canvas.size.height

            // With constantAlpha set, the caller's alpha is replaced by a fixed 1f.
            drawScrollbar(
                canvas, drawScrollbarSize, drawContentSize, color, if (constantAlpha) {
                    { 1f }
                } else alpha,
                length = actualHeight / scrollContainerHeight * canvasHeight,
                offset = if (visibleItems.isNotEmpty()) {
                    // The first visible item at index 10 with offset -30 gives (1000 + 30) / 4000
                    // * 800 = 206.
                    val firstScrollItemOffset = visibleItems.first()
                    (averageHeight * firstScrollItemOffset.index - firstScrollItemOffset.offset) /
                            scrollContainerHeight * canvasHeight
                } else 0f,
            )
        }
    }

}
