/*
 * Starts the fly-out of a dragged card. For LEFT and RIGHT it launches two concurrent coroutines
 * on the given scope: one pushes swipeOffset out past the swipe distance over 650 ms, the other
 * waits 100 ms, animates offsetAnim to 1 over 400 ms and then calls onSwiped. onSwiped therefore
 * fires at about 500 ms, while the swipe offset keeps moving until about 650 ms.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CardSwipeEffect(
    scope: CoroutineScope,
    card: DragDirection,
    cardState: CardState,
    offsetAnim: Animatable<Float, AnimationVector1D>,
    onSwiped: (DragDirection, SwipeDirection) -> Unit,
    direction: SwipeDirection
) {
    when (card) {
        DragDirection.LEFT -> {
            scope.launch {
                // Overshoots by 30 percent, so a swipeDistance of 300 gives a target of -390; if
                // swipeOffset is null only the second coroutine animates.
                cardState.swipeOffset?.animateTo(
                    targetValue = -cardState.swipeDistance * 1.3f,
                    animationSpec = tween(650, easing = y.g0_2.c)
                )
            }

            scope.launch {
                offsetAnim.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(400, delayMillis = 100, easing = y.g0_2.b)
                )
                // Skipped if this animation is interrupted, since animateTo then throws.
                onSwiped(card, direction)
            }
        }

        DragDirection.RIGHT -> {
            scope.launch {
                cardState.swipeOffset?.animateTo(
                    targetValue = cardState.swipeDistance * 1.3f,
                    animationSpec = tween(650, easing = y.g0_2.c)
                )
            }

            scope.launch {
                offsetAnim.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(400, delayMillis = 100, easing = y.g0_2.b)
                )
                onSwiped(card, direction)
            }
        }

        // TOP launches nothing, so onSwiped is never called for it.
        DragDirection.TOP -> Unit
    }
}
