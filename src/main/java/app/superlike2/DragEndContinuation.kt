/*
 * Decides what happens to the card when a drag ends. Past the threshold, it reports a direction
 * and animates the card off to the matching side. Otherwise it eases the card back to zero.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

class DragEndContinuation(
    private val dragOffset: Float,
    private val threshold: Float,
    private val onDragEndCallback: (DragDirection) -> Unit,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val targetOffset: Float,
    private val initialVelocity: Float,
    private val isAnimating: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (dragOffset > threshold) {
            println("onDragEnd")
            // This is raised before the callback and the animation, so DragChangeHandler drops
            // drag steps while the card flies off.
            isAnimating.value = true
            // The sign of the current offset picks the side. An offset of 120 gives Right and
            // +targetOffset, -120 gives Left and -targetOffset, and exactly 0 counts as Left.
            val direction = if (offsetAnimatable.value > 0) DragDirection.Right else DragDirection.Left
            onDragEndCallback(direction)

            val target = if (offsetAnimatable.value > 0) targetOffset else -targetOffset
            offsetAnimatable.animateTo(
                targetValue = target,
                animationSpec = tween(durationMillis = 450, easing = LinearEasing),
                initialVelocity = initialVelocity,
            )
        } else {
            offsetAnimatable.animateTo(
                targetValue = 0f,
                animationSpec = tween(easing = FastOutSlowInEasing),
            )
        }
    }
}
