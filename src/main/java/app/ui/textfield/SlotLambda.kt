/*
 * Kind 0 stores CoordinatesBounds.of(coordinates, true) in the captured holder's b field; any
 * other kind adds each scroll delta to a captured float state.
 */
package app.ui.textfield

import geometry.CoordinatesBounds

class SlotLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val boundsHolder = captured as h2.o_2
                val coordinates = value as f3.z_2
                boundsHolder.b = CoordinatesBounds.of(coordinates, true)
                return Unit
            }
            else -> {
                // Accumulates the scroll delta, never going below zero.
                val totalScroll = captured as p1.d2_2<Any?>
                val delta = value as Float
                val newValue = (totalScroll.value as Number).toFloat() + delta
                // Example: total 3 with delta -5 gives -2 and is stored as 0; total 3 with delta 2
                // stores 5.
                totalScroll.value = if (newValue < 0.0f) 0.0f else newValue
                return Unit
            }
        }
    }
}
