/*
 * Writes one swipe update into the shared states. Dragging is true for any non-zero offset, and
 * progress takes the last float unchanged.
 */
package app.superlike2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

class SwipeStateUpdater(
    private val draggingState: MutableState<Boolean>,
    private val progressState: MutableFloatState,
    private val swipedState: MutableState<Boolean>,
    private val leftSwipeState: MutableState<Boolean>,
    private val rightSwipeState: MutableState<Boolean>
) : Function4<Float, Boolean, DragDirection, Float, Unit> {

    override fun invoke(floatValue: Float, booleanValue: Boolean, direction: DragDirection, floatValue1: Float) {
        draggingState.value = floatValue != 0.0f
        progressState.floatValue = floatValue1
        // Once swipedState is true, the left and right flags keep their last values. Until then,
        // each is true only when its direction matches and the Boolean argument is set.
        if (!swipedState.value) {
            leftSwipeState.value = direction == DragDirection.Left && booleanValue
            rightSwipeState.value = direction == DragDirection.Right && booleanValue
        }
    }
}
