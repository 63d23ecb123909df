/*
 * Supplies a graphics-layer block that reads four Animatable values on each layer pass and pushes
 * them into the scope: rotation times scale, the offset value twice, and alpha multiplied by
 * scope.K1(CardPadding).
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

private class CardGraphicsLayer(
    private val rotationAnim: Animatable<Float, AnimationVector1D>,
    private val scaleAnim: Animatable<Float, AnimationVector1D>,
    private val offsetAnim: Animatable<Float, AnimationVector1D>,
    private val alphaAnim: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Rotation is scaled by the scale value, so rotation 10 at scale 0.95 passes 9.5.
        scope.D(
            rotationAnim.value * scaleAnim.value
        )
        scope.n(
            offsetAnim.value
        )
        scope.z(
            offsetAnim.value
        )
        scope.g(
            alphaAnim.value * scope.K1(CardPadding)
        )
    }
}
