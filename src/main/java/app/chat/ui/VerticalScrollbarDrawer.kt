package app.chat.ui

class VerticalScrollbarDrawer(
    private val scrollState: k0.m0_2,
    private val constantAlpha: Boolean,
) : Function5<p2.e_2, Boolean, Boolean, n2.j1_2, () -> Float, Unit> {

    override fun invoke(
        canvas: p2.e_2,
        drawScrollbarSize: Boolean,
        drawContentSize: Boolean,
        color: n2.j1_2,
        alpha: () -> Float
    ) {
        val layoutInfo = scrollState.j()
        val viewHeight = layoutInfo.h()
        val actualHeight = layoutInfo.e() - viewHeight
        val visibleItems = layoutInfo.j()
        var height = 0
        visibleItems.forEach { item -> height += item.a() }
        // Draws only when some items are not visible or the measured items exceed actualHeight.
        if (visibleItems.size < layoutInfo.f() || height > actualHeight) {
            val averageHeight = if (visibleItems.isEmpty()) {
                0f
            } else {
                height.toFloat() / visibleItems.size
            }
            // Estimated total height. For example, 100 items averaging 50 give 5000.
            val scrollContainerHeight = layoutInfo.f() * averageHeight
            // Height of the drawing area, taken from the packed size
            val canvasHeight = Float.fromBits((canvas.d() and 0xffffffffL).toInt())

            drawScrollbar(
                canvas, drawScrollbarSize, drawContentSize, color, if (constantAlpha) {
                    { 1f }
                } else alpha,
                scrollbarSize = actualHeight / scrollContainerHeight * canvasHeight,
                offset = if (visibleItems.isNotEmpty()) {
                    // With an average of 50, a first item at index 10 with offset 0, a total of
                    // 5000 and a canvas height of 1000, this gives 500 / 5000 * 1000 = 100.
                    val firstScrollItemOffset = visibleItems.first()
                    (averageHeight * firstScrollItemOffset.index - firstScrollItemOffset.offset) /
                            scrollContainerHeight * canvasHeight
                } else 0f,
            )
        }
    }

}
