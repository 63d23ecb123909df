/*
 * Animates a card's horizontal offset off screen to the left or right. Both offsetX and
 * screenWidth must be assigned before a swipe is started. If offsetX is null, both swipe calls
 * return at once. If the width is 0, the target offset is 0.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember

private const val SWIPE_ANIMATION_DURATION = 650
const val SWIPE_DISTANCE_MULTIPLIER = 1.3f

@Stable
class SwipeController() {

    internal var offsetX: Animatable<Float, AnimationVector1D>? = null

    internal var screenWidth: Float = 0f

    /**
     * Reads offsetX into a local first, so the null check and the isRunning check use the same
     * object.
     */
    val isWorking: Boolean
        get() {
            val x = offsetX
            return x != null && x.isRunning
        }

    suspend fun swipeLeft() {
        // The multiplier carries the card past the edge of the screen. For example, a width of
        // 1080 gives a target of -1404.
        val destOffset = -screenWidth * SWIPE_DISTANCE_MULTIPLIER
        offsetX?.animateTo(
            targetValue = destOffset,
            animationSpec = tween(
                durationMillis = SWIPE_ANIMATION_DURATION,
                easing = EaseInOut
            )
        )
    }

    suspend fun swipeRight() {
        val destOffset = screenWidth * SWIPE_DISTANCE_MULTIPLIER
        offsetX?.animateTo(
            targetValue = destOffset,
            animationSpec = tween(
                durationMillis = SWIPE_ANIMATION_DURATION,
                easing = EaseInOut
            )
        )
    }

}

@Composable
fun rememberSwipeController(): SwipeController {
    // remember keeps one controller across recompositions, so the offset and width assigned to it
    // persist.
    return remember { SwipeController() }
}
