/*
 * Turns each emitted offset into a threshold flag, a direction and a progress value, and forwards
 * them to onSwipe along with the current swiped flag.
 */
package app.superlike2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class SwipeDecisionCollector(
    private val onSwipe: (Float, Boolean, DragDirection, Float, Boolean) -> Unit,
    private val widthState: MutableFloatState,
    private val swipedState: MutableState<Boolean>
) : FlowCollector<Float> {

    override suspend fun emit(value: Float) {
        val floatValue = value
        val width = widthState.floatValue
        val screenWidthPx = width * 0.15f
        // With width 1000 and offset 200, the threshold is 150 and f = 200/0.5/250 = 1.6. The
        // direction is Right, and since 150 ≤ 200 ≤ 1000 and the card is unswiped, b1 is true.
        // With width 0, f is 0 and the direction is Center.
        val f = if (width > 0.0f) floatValue / 0.5f / (width / 4) else 0.0f
        val k1 = if (width > 0.0f) {
            if (floatValue > 0.0f) DragDirection.Right else DragDirection.Left
        } else {
            DragDirection.Center
        }
        val e = width
        val abs = Math.abs(floatValue)
        val b1 = screenWidthPx <= abs && abs <= e && !swipedState.value
        onSwipe(floatValue, b1, k1, f, swipedState.value)
    }
}
