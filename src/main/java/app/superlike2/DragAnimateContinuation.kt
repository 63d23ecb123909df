/*
 * Snaps the card offset by half of one drag step, with no animation.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class DragAnimateContinuation(
    private val dragDelta: Float,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
) {
    suspend operator fun invoke() {
        // A 40 px step moves the card 20 px.
        offsetAnimatable.snapTo(offsetAnimatable.value + dragDelta * 0.5f)
    }
}
