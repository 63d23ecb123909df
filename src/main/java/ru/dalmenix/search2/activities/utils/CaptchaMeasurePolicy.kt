/*
 * Measures and places the ConstraintLayout's children through the measurer. performMeasure fills
 * the placeables map and returns the layout size, then performLayout places the same children from
 * that map inside the layout block. The map is created fresh on each pass and is shared only by
 * these two calls. Because measurement reads both states, writing either one, as RemeasureRequest
 * does with the boolean, makes this layout measure again.
 */
package ru.dalmenix.search2.activities.utils

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class CaptchaMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables = mutableMapOf<Measurable, Placeable>()
        contentTracker.value // read so that measurement observes this state
        val layoutSize = this@CaptchaMeasurePolicy.measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeables, optimizationLevel)
        remeasureRequesterState.value // read so that measurement observes this state
        return layout(layoutSize.width, layoutSize.height) {
            this@CaptchaMeasurePolicy.measurer.performLayout(this, measurables, placeables)
        }
    }
}
