package app.chat.ui

class GridScrollbarDrawer(
    private val gridState: l0.w0_2,
) : Function5<p2.e_2, Boolean, Boolean, n2.j1_2, () -> Float, Unit> {

    override fun invoke(
        canvas: p2.e_2,
        drawScrollbarSize: Boolean,
        drawContentSize: Boolean,
        color: n2.j1_2,
        alpha: () -> Float
    ) {
        val layoutInfo = gridState.h()
        val viewHeight = layoutInfo.h()
        val actualHeight = layoutInfo.e() - viewHeight
        val visibleItems = layoutInfo.j()
        // The grid has four columns; one item per row is measured
        val rowCount = (visibleItems.size + 3) / 4
        var height = 0
        // For example, 7 visible items give 2 rows, measuring items 0 and 4.
        for (index in 0 until rowCount) {
            height += visibleItems[index * 4].a().toInt()
        }
        if (visibleItems.size < layoutInfo.f() || height > actualHeight) {
            val averageHeight = if (rowCount == 0) {
                0f
            } else {
                height.toFloat() / rowCount
            }
            // Rows are rounded up, so 30 items give 8 rows, times the average row height.
            val scrollContainerHeight = ((layoutInfo.f() + 3) / 4) * averageHeight
            val canvasHeight = Float.fromBits((canvas.d() and 0xffffffffL).toInt())

            // Alpha is fixed at 1 here, with no constantAlpha option.
            drawScrollbar(
                canvas, drawScrollbarSize, drawContentSize, color, { 1f },
                scrollbarSize = actualHeight / scrollContainerHeight * canvasHeight,
                offset = if (rowCount != 0) {
                    // index / 4 is the row of the first visible item, so item 9 is in row 2.
                    val firstScrollItemOffset = visibleItems.first()
                    (averageHeight * (firstScrollItemOffset.index / 4) - firstScrollItemOffset.n().toInt()) /
                            scrollContainerHeight * canvasHeight
                } else 0f,
            )
        }
    }
}
