package app.superlike2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Slides the layer in by [distance] as [rise] goes to 1 and fades it by [fade]. */
class RiseFadeLayer(val distance: Float, val rise: State<Float>, val fade: State<Float>) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // rise 0 offsets the layer by -distance pixels and rise 1 by 0. For example, distance 24
        // with rise 0.5 gives -12px.
        scope.translationY = (rise.value - 1.0f) * distance
        scope.alpha = fade.value
    }
}
