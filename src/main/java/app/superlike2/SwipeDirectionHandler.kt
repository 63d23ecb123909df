/*
 * For each drag direction, onStart runs synchronously, then cardSwipeEffect is launched in scope
 * with the card state, offset animation and callbacks. Because of this, invoke returns before the
 * effect finishes.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeDirectionHandler(
    private val onStart: () -> Unit,
    private val scope: CoroutineScope,
    private val state: CardState,
    private val offset: Animatable<Float, *>,
    private val action: (Int, Int) -> Unit,
    private val callbacks: SwipeDirection,
) : (DragDirection) -> Unit {
    override fun invoke(direction: DragDirection) {
        onStart()
        scope.launch { cardSwipeEffect(direction, state, offset, action, callbacks) }
    }
}
