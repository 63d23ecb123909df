/*
 * Fades the greeting alpha to fully transparent (0f) over a 500 ms tween, suspending the caller
 * until the animation finishes or is cancelled.
 */
package ru.dalmenix.search2.activities.menubar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

private suspend fun animateGreetingAlphaOut(
    coroutine: CoroutineScope,
    greetingAlpha: Animatable<Float, AnimationVector1D>,
) {
    greetingAlpha.animateTo(
        targetValue = 0f,
        animationSpec = tween(500)
    )
}
