/*
 * Passes progress times maxScale to layer.g, for example 0.5 × 2 = 1.0. It passes 0 to layer.D
 * when pagerScrollState.v() is 0, and 1 otherwise.
 */
package photoviewer3

class ScaledAlphaLayer(
    private val maxScale: Float,
    private val progressState: androidx.compose.runtime.State<out Number>,
    private val pagerScrollState: p1.b2_2,
) : (n2.v1_2) -> Unit {
    override fun invoke(layer: n2.v1_2) {
        layer.g(progressState.value.toFloat() * maxScale)
        layer.D(if (pagerScrollState.v() == 0) 0.0f else 1.0f)
    }
}
