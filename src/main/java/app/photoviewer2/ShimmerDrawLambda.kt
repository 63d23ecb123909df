package app.photoviewer2

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/**
 * Draws the content and then a 400dp wide horizontal gradient band of [baseColor]
 * that moves across the width as the progress goes from 0 to 1.
 */
class ShimmerDrawLambda(
    val baseColor: Long,
    val progressState: State<*>
) : Function1<ContentDrawScope, Unit> {
    override operator fun invoke(receiver: ContentDrawScope) {
        // The content is drawn first so that the gradient is painted over it.
        receiver.drawContent()
        val progress: Float = (progressState.value as Number).toFloat()
        val bandWidth: Float = with(receiver) { 400.dp.toPx() }
        // At progress 0 the band is half off the left edge; at 1 it starts half a band past the
        // right edge. Example: width 1000px, band 800px, progress 0.5 gives start = 500.
        val start: Float = (receiver.size.width + bandWidth) * progress - bandWidth / 2.0f
        // baseColor holds the packed colour bits, reinterpreted as ULong.
        val color = Color(baseColor.toULong())
        val brush: Brush = Brush.linearGradient(
            listOf(color.copy(alpha = 0.5f), color, color.copy(alpha = 0.5f)),
            start = Offset(start, 0.0f),
            end = Offset(start + bandWidth, 0.0f)
        )
        receiver.drawRect(brush)
    }
}
