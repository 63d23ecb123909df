package app.headerbackground

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Applies alpha with dimming to the graphics layer. */
class GraphicsLayerDimUpdate(
    val alpha: State<Float>,
    val dimming: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    /**
     * Dimming scales alpha down: alpha 0.8 with dimming 0.25 gives 0.6, and dimming 1 hides the
     * layer.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        val a = alpha.value
        scope.alpha = a * (1f - dimming.value)
    }
}
