/*
 * Forces the VIP alert to remeasure: flipping the boolean always changes its value, which
 * invalidates the measure policy that reads it, and the constraint set is flagged dirty.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class VipAlertDialogRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Trigger a remeasure
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
