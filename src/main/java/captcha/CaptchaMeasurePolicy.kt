/*
 * Measure policy that hands constraints, layout direction and the child measurables to the shared
 * state for measuring and placement. It also reads two states so that layout runs again when they
 * change.
 */
package captcha

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class CaptchaMeasurePolicy(private val checked: MutableState<*>, private val state: k4.w_2, private val layoutStateHolder: k4.o_2, private val loading: MutableState<*>) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // The state fills this map while measuring, and the same map is passed on to the placement
        // step.
        val linkedHashMap = LinkedHashMap<AlignmentLine, Int>()
        // State reads subscribe the measurement to their changes
        checked.value
        val f = state.f(constraints, layoutDirection, layoutStateHolder, measurables, linkedHashMap)
        loading.value
        // Width and height are packed into the high and low 32 bits
        return layout((f shr 32).toInt(), (f and 0xffffffffL).toInt(), emptyMap()) {
            state.e(this, measurables, linkedHashMap)
        }
    }
}
