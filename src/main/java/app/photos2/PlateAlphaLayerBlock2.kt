/*
 * Used as a graphicsLayer block, it copies the Animatable's current value into the layer's alpha
 * each time the block runs.
 */
package app.photos2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class PlateAlphaLayerBlock2(
    private val scaleProvider: Animatable<Float, AnimationVector1D>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = scaleProvider.value
    }
}
