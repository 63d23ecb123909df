package photoviewer3

import androidx.compose.runtime.State

/**
 * graphicsLayer block that hands the current value of [interpolatedState] to the layer scope.
 */
class AlphaLayerBinder(
    val interpolatedState: State<*>) : (n2.v1_2) -> Unit {

    override fun invoke(graphicsLayerScope: n2.v1_2) {
        // Any Number held by the state is accepted and narrowed to Float.
        graphicsLayerScope.D((interpolatedState.value as Number).toFloat())
    }
}
