/*
 * Hands the offset animatable to the swipe controller and copies the current width into its
 * swipeOffset, in that order, without suspending.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

suspend fun DragSettleCoroutine(
    swipeController: SwipeController,
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    widthState: MutableFloatState
) {
    swipeController.offsetAnimatable = offsetAnimatable
    swipeController.swipeOffset = widthState.floatValue
}
