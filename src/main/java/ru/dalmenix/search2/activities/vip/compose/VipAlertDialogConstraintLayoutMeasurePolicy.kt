/*
 * Measures and places a ConstraintLayout's children through Measurer2. performMeasure fills
 * placeables and returns the size, and then performLayout places the children inside layout.
 * Reading contentTracker and remeasureRequesterState during measure subscribes this pass to both
 * states, so a write to either one triggers a new measurement.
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

@Suppress("LocalVariableName")
class VipAlertDialogConstraintLayoutMeasurePolicy(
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
        // A new map is made for each pass, and performLayout reads the placeables that
        // performMeasure stored in it.
        val placeables: MutableMap<Measurable, Placeable> =
            LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a new measurement
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Read so that remeasure requests trigger a new measurement
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            return@layout measurer.performLayout(this, measurables, placeables)
        }
    }
}
