/*
 * Scrollbar drawing lambda for a ScrollState. When there is anything to scroll, it maps the scroll
 * range onto the draw area's height to get a thumb offset and length. It hands these to
 * drawScrollbar, with the alpha either fixed at 1 or taken from the animated value.
 */
package app.chat.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class ScrollbarDrawer(
    private val scrollState: ScrollState,
    private val constantAlpha: Boolean,
) : Function5<DrawScope, Boolean, Boolean, Color, () -> Float, Unit> {

    override fun invoke(
        drawScope: DrawScope,
        isVertical: Boolean,
        isRtl: Boolean,
        color: Color,
        alpha: () -> Float,
    ) {
        // A maxValue of 0 means the content fits, so nothing is drawn.
        if (scrollState.maxValue > 0) {
            val viewportSize = drawScope.size.height
            // Example: maxValue 600 and a viewport of 400 give a total of 1000. At value 300 the
            // thumb starts at 300/1000*400 = 120 px and is 400/1000*400 = 160 px long. Float
            // division applies because viewportSize is a Float.
            val total = scrollState.maxValue + viewportSize

            // Thumb offset and length, scaled from the content to the viewport.
            val start = scrollState.value / total * viewportSize

            drawScrollbar(
                drawScope,
                isVertical,
                isRtl,
                color,
                if (constantAlpha) {
                    { 1f }
                } else {
                    alpha
                },
                viewportSize / total * viewportSize,
                start,
            )
        }
    }
}
