/*
 * Graphics-layer block that divides the animated offset by the width and passes that fraction,
 * times 35, to the layer's y. Before that, it gives F0 a value built from 0.5 and the pivot-Y
 * state.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

class SwipeRotationLayer(
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val widthState: MutableFloatState,
    private val pivotYState: MutableFloatState
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val floatValue = offsetAnimatable.value
        val width = widthState.floatValue
        // Width 1000 and offset 200 give 0.2, so y receives 7. Width 0 gives 0.
        val f = if (width > 0.0f) floatValue / width else 0.0f
        graphicsLayer.F0(f2.e_2.a(0.5f, pivotYState.floatValue))
        graphicsLayer.y(f * 35.0f)
    }
}
