/*
 * Wraps a direction callback. The delegate runs first and synchronously, then cardEnterAnimation
 * is launched in scope, so the animation starts only after the delegate has returned and does not
 * block the caller.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeDirectionListener(
    private val delegate: (DragDirection) -> Unit,
    private val scope: CoroutineScope,
    private val offset: Animatable<Float, *>,
    private val action: (Int, Int) -> Unit,
    private val callbacks: SwipeDirection,
) : (DragDirection) -> Unit {
    override fun invoke(direction: DragDirection) {
        delegate(direction)
        scope.launch { cardEnterAnimation(offset, action, direction, callbacks) }
    }
}
