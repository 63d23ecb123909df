/*
 * Sets up horizontal drag detection for a card. It wires in the start callback, a per-step handler
 * that moves the offset, and an end action that gets the offset, drag state and end callback. The
 * step and end handlers get the same inputScope object, coroutine scope and isAnimating flag, so
 * both work on shared state.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.restorepassword2.ActionOrCallback
import c3.e_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.a2_2

class DraggableCardModifier(
    private val enabled: Boolean,
    private val onDragStart: () -> Unit,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val inputScope: e_2,
    private val scope: CoroutineScope,
    private val dragState: a2_2,
    private val onDragEnd: (DragDirection) -> Unit,
    private val isAnimating: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // When disabled, it returns at once, so no gesture detection runs and the card ignores
        // drags.
        if (!enabled) return
        // Each gesture runs onDragStart, then the step handler for every horizontal move, then the
        // end action.
        detectHorizontalDragGestures(
            onDragStart = ActionOrCallback(onDragStart, 1),
            onDragEnd =
                AnimatedPanelAction(
                    offsetAnimatable = offsetAnimatable,
                    inputHandler = inputScope,
                    scope = scope,
                    dragState = dragState,
                    onDragEnd = onDragEnd,
                    isAnimating = isAnimating,
                ),
            onHorizontalDrag = DragChangeHandler(inputScope, scope, isAnimating, offsetAnimatable),
        )
    }
}
