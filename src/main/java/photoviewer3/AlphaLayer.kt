/*
 * Each time it is invoked, reads the current value of alphaState, converts it to a Float and
 * passes it to layer.D.
 */
package photoviewer3

class AlphaLayer(
    private val alphaState: androidx.compose.runtime.State<out Number>,
) : (n2.v1_2) -> Unit {
    override fun invoke(layer: n2.v1_2) {
        layer.D(alphaState.value.toFloat())
    }
}
