/*
 * Measure policy for the dialog's constraint layout. It hands the incoming constraints and
 * children to the measurer, which fills a placeables map. It then sizes the layout to the measured
 * width and height and places the children from that same map.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class VipErrorDialogInlinedConstraintLayout2(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map for each pass carries the measured placeables from performMeasure to
        // performLayout in the placement block.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read so that content changes trigger a new measure
        contentTracker.value
        with(measurer) {
            val measureResult = performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
            // Read so that remeasure requests are observed
            remeasureRequesterState.value
            // The requester state is read during measure, so toggling it makes this policy run
            // again.
            return layout(measureResult.width, measureResult.height) {
                with(measurer) {
                    performLayout(measurables, placeables)
                }
            }
        }
    }
}
