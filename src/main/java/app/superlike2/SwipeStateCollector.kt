/*
 * Forwards each drag update to onChange, leaving out the settled flag. While the drag is still
 * unsettled, it also launches scaleDownAnimation with the current drag value on the shared offset.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeStateCollector(
    private val onChange: (Float, Boolean, DragDirection, Float) -> Unit,
    private val state: CardState,
    private val scope: CoroutineScope,
    private val offset: Animatable<Float, *>,
) : (Float, Boolean, DragDirection, Float, Boolean) -> Unit {
    override fun invoke(drag: Float, passedThreshold: Boolean, direction: DragDirection, rotation: Float, settled: Boolean) {
        onChange(drag, passedThreshold, direction, rotation)
        // A null swipeAnimation counts as not running, because only an exact true blocks the
        // launch. This keeps the scale-down from competing with a running swipe.
        if (!settled && state.swipeAnimation?.isRunning != true) {
            scope.launch { scaleDownAnimation(drag, offset) }
        }
    }
}
