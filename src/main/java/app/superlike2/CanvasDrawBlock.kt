package app.superlike2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/** Dims the whole canvas and cuts a round hole of [radius] around [center]. */
class SpotlightScrim(val center: Offset, val radius: Dp) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawRect(scrimColor)
        // BlendMode.Clear zeroes the scrim pixels inside the circle, so the colour argument has no
        // effect. The centre is in pixels, and the radius is converted with the current density.
        scope.drawCircle(
            Color.Transparent,
            radius = with(scope) { radius.toPx() },
            center = center,
            blendMode = BlendMode.Clear,
        )
    }
}
