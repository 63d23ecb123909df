/*
 * Draws a slider track as a DrawScope callback. It fills the whole draw area with a rounded
 * rectangle, in the active or inactive colour depending on enabled, then draws a thumb circle
 * centred vertically.
 */
package app.ui.controls

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Dp

internal class TrackDrawer(
    val enabled: Boolean,
    val activeColor: Color,
    val inactiveColor: Color,
    val strokeWidth: Dp,
    val thumbColor: Color,
    val thumbRadius: Dp,
    val progressState: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val color = if (enabled) activeColor else inactiveColor

        // Draw track background
        val corner = with(drawScope) { (strokeWidth / 2f).toPx() }
        // The corner radius is half of strokeWidth, so a 4dp stroke rounds the ends by 2dp.
        drawScope.drawRoundRect(
            color = color,
            size = drawScope.size,
            cornerRadius = CornerRadius(corner, corner),
            style = Fill
        )

        // Draw thumb circle
        val radius = with(drawScope) { thumbRadius.toPx() }
        // The progress value is used directly as the thumb's x position in pixels, not as a
        // fraction, and it is read anew on each draw.
        val thumbX = progressState.value
        val centerY = drawScope.size.height / 2

        drawScope.drawCircle(
            color = thumbColor,
            radius = radius,
            center = Offset(thumbX, centerY)
        )
    }
}
