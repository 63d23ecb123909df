/*
 * Graphics-layer block that, on each call, reads scaleState's current value and hands it to the
 * layer's D.
 */
package app.superlike2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleLayerBlock(
    private val scaleState: State<Float>
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.D(scaleState.value)
    }
}
