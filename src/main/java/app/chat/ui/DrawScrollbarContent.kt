/*
 * Draw-with-content callback that first draws the node's own content. It then draws over it by
 * calling the supplied scrollbar lambda with fixed orientation, direction and color, plus a reader
 * of the animation's current alpha.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawScrollbarContent(
    private val content: DrawScope.(
        isVertical: Boolean,
        isRtl: Boolean,
        color: Color,
        alpha: () -> Float,
    ) -> Unit,
    private val isVertical: Boolean,
    private val isRtl: Boolean,
    private val color: Color,
    private val alphaState: Animatable<Float, AnimationVector1D>,
) : Function1<ContentDrawScope, Unit> {

    override fun invoke(
        drawScope: ContentDrawScope,
    ) {
        with(drawScope) {
            drawContent()

            // Passing alphaState::value instead of a number lets the drawer read the alpha at draw
            // time, so the fade shows without rebuilding this object.
            content.invoke(this, isVertical, isRtl, color, alphaState::value)
        }
    }
}
