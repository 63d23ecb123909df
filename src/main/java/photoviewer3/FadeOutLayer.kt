/*
 * Passes 1 minus the progress to layer.D when reverse is true, and a constant 1.0 otherwise; for
 * example, progress 0.25 gives 0.75.
 */
package photoviewer3

class FadeOutLayer(
    private val reverse: Boolean,
    private val progressState: androidx.compose.runtime.State<out Number>,
) : (n2.v1_2) -> Unit {
    override fun invoke(layer: n2.v1_2) {
        layer.D(if (reverse) 1.0f - progressState.value.toFloat() else 1.0f)
    }
}
