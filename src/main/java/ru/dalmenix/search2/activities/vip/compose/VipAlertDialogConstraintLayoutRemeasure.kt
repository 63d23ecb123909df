/*
 * Requests a new measurement by flipping remeasureRequesterState, which measure code reads, and
 * marks the constraint set as known to be dirty.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

@Suppress("LocalVariableName")
class VipAlertDialogConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        val state = remeasureRequesterState
        // Toggling makes every call a real change, for example false to true and then back to
        // false.
        state.value = !state.value
        constraintSet.knownDirty = true
    }
}
