/*
 * Measure policy that hands the work to a ConstraintLayout Measurer: measuring fills a fresh map
 * of placeables and returns the size, and placing reads that same map. Both state values are read
 * during measure, so a write to either one runs measure again.
 */
package app.vip2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class VipLayoutPolicy(
    private val trigger: MutableState<Unit>,
    private val measurer: Measurer,
    private val stateHolder: ConstraintSetForInlineDsl,
    private val layoutTrigger: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = mutableMapOf<Measurable ,Placeable>()
        // read so that measuring is redone when the state changes
        trigger.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            stateHolder,
            measurables,
            placeables
        )
        layoutTrigger.value
        // performLayout needs the placeables that performMeasure put in the map above, so
        // measuring must finish before placing.
        return layout(size.width, size.height) {
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}
