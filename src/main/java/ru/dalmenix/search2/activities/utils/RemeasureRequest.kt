/*
 * Forces the constraint layout to recompute. It flips the boolean that CaptchaMeasurePolicy reads
 * during measure, so the new value always differs from the last one read, and it marks the
 * constraint set dirty.
 */
package ru.dalmenix.search2.activities.utils

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
