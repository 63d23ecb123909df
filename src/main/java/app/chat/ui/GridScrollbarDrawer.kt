package app.chat.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class GridScrollbarDrawer(
    private val gridState: LazyGridState,
    private val columns: Int,
) : Function5<DrawScope, Boolean, Boolean, Color, () -> Float, Unit> {

    override fun invoke(
        canvas: DrawScope,
        drawScrollbarSize: Boolean,
        drawContentSize: Boolean,
        color: Color,
        alpha: () -> Float
    ) {
        val layoutInfo = gridState.layoutInfo
        val viewHeight = layoutInfo.viewportStartOffset
        val actualHeight = layoutInfo.viewportEndOffset - viewHeight
        val visibleItems = layoutInfo.visibleItemsInfo
        // One item per row is measured
        val rowCount = (visibleItems.size + columns - 1) / columns
        var height = 0
        // For example, with four columns 7 visible items give 2 rows, measuring items 0 and 4.
        for (index in 0 until rowCount) {
            height += visibleItems[index * columns].size.height
        }
        if (visibleItems.size < layoutInfo.totalItemsCount || height > actualHeight) {
            val averageHeight = if (rowCount == 0) {
                0f
            } else {
                height.toFloat() / rowCount
            }
            // Rows are rounded up, so with four columns 30 items give 8 rows, times the average
            // row height.
            val scrollContainerHeight = ((layoutInfo.totalItemsCount + columns - 1) / columns) * averageHeight
            val canvasHeight = canvas.size.height

            // Alpha is fixed at 1 here, with no constantAlpha option.
            drawScrollbar(
                canvas, drawScrollbarSize, drawContentSize, color, { 1f },
                length = actualHeight / scrollContainerHeight * canvasHeight,
                offset = if (rowCount != 0) {
                    // index / columns is the row of the first visible item, so with four columns
                    // item 9 is in row 2.
                    val firstScrollItemOffset = visibleItems.first()
                    (averageHeight * (firstScrollItemOffset.index / columns) - firstScrollItemOffset.offset.y) /
                            scrollContainerHeight * canvasHeight
                } else 0f,
            )
        }
    }
}
