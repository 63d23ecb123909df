/*
 * Handles each horizontal drag step. While no swipe-out animation is running, it consumes the
 * pointer change and records the change's position in the velocity tracker. It then snaps the card
 * offset by half the drag amount in a new coroutine.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DragChangeHandler(
    private val inputHandler: VelocityTracker,
    private val scope: CoroutineScope,
    private val isAnimating: MutableState<Boolean>,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
) : Function2<PointerInputChange, Float, kotlin.Unit> {
    override fun invoke(
        change: PointerInputChange,
        dragAmount: Float,
    ) {
        // Steps that arrive while an animation runs are ignored and left unconsumed.
        if (isAnimating.value) return
        change.consume()
        inputHandler.addPosition(change.uptimeMillis, change.position)
        scope.launch {
            offsetAnimatable.snapTo(offsetAnimatable.value + dragAmount * 0.5f)
        }
    }
}
