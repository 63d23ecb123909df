package app.photoviewer2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * For kind 0, source must be State<Float> and argument a GraphicsLayerScope, and Unit is returned. Other
 * kinds call the supplier.
 */
class ValueMapper(val kind: Int, val source: Any) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val state = source as State<Float>
                val scope = argument as GraphicsLayerScope
                scope.alpha = state.value
                return Unit
            }
            else -> {
                // Входное значение не используется, результат берётся из поставщика
                val supplier = source as Function0<Any?>
                val result = supplier.invoke()
                // Any Number is accepted: an Int 1 becomes 1.0f. Null or a non-number throws.
                return (result as Number).toFloat()
            }
        }
    }
}
