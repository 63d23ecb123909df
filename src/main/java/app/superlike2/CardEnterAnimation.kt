/*
 * Runs the offset animation to 1 over 400 ms with the y.g0_2.b easing, then reports the swipe
 * through onSwiped.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun CardEnterAnimation(
    offsetAnim: Animatable<Float, AnimationVector1D>,
    onSwiped: (DragDirection, SwipeDirection) -> Unit,
    card: DragDirection,
    direction: SwipeDirection
) {
    offsetAnim.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 400,
            easing = y.g0_2.b
        )
    )
    // Reached only once animateTo returns; if the animation is interrupted, animateTo throws and
    // onSwiped is skipped.
    onSwiped(card, direction)
}
