/*
 * Fades the info alpha up to 1f over a 500 ms tween, suspending the caller until the animation
 * finishes or is cancelled.
 */
package ru.dalmenix.search2.activities.menubar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

private suspend fun animateInfoAlphaIn(coroutine: CoroutineScope, infoAlpha: Animatable<Float, AnimationVector1D>) {
    infoAlpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(500)
    )
}
