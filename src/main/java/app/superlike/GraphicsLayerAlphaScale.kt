/*
 * Applies a graphics-layer block: it hands the current alpha value to g, the current scale value
 * to both n and z, and ShadowOffset to F0.
 */
package app.superlike

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class AlphaScaleLayerBlock(
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val scale: Animatable<Float, *>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layerScope: GraphicsLayerScope) {
        layerScope.g(alpha.value)
        layerScope.n(scale.value)
        layerScope.z(scale.value)
        layerScope.F0(SuperlikeComponents.ShadowOffset)
        // With clip false, the layer's content is not clipped to its shape.
        layerScope.clip = false
    }
}
