/*
 * Collects the flow that cj.c_2.k builds from a lambda reading offsetAnimatable.value, passing
 * every emitted offset to a SwipeDecisionCollector. It returns only when that flow ends.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

suspend fun SwipeDecisionCoroutine(
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    onSwipe: (Float, Boolean, DragDirection, Float, Boolean) -> Unit,
    widthState: MutableFloatState,
    swipedState: MutableState<Boolean>
) {
    cj.c_2.k { offsetAnimatable.value }.collect(
        SwipeDecisionCollector(onSwipe, widthState, swipedState)
    )
}
