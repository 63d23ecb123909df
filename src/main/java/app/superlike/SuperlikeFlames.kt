/*
 * Launches three independent coroutines in the receiver scope, one per flame, each driving its own
 * Animatable to a different target with its own keyframes spec, so the flames animate at the same
 * time and the function returns at once without waiting for any of them.
 */
package app.superlike

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Анимирует три пламени суперлайка параллельно.
 */
fun CoroutineScope.SuperlikeFlames(
    density: Density,
    flameScaleLeft: Animatable<Float, AnimationVector1D>,
    flameScaleCenter: Animatable<Float, AnimationVector1D>,
    flameScaleRight: Animatable<Float, AnimationVector1D>,
) {
    // Pixel values are computed once from the density and passed only to the left flame's spec; at
    // density 2.5, 6dp gives -15px and 4dp gives 10px.
    val translationY = -density.run { 6.dp.toPx() }
    val fadeOut = density.run { 4.dp.toPx() }

    launch {
        flameScaleLeft.animateTo(0f, keyframes(FadeScaleAnimation(translationY, fadeOut)))
    }
    launch {
        flameScaleCenter.animateTo(1f, keyframes(PulseAnimation()))
    }
    launch {
        flameScaleRight.animateTo(15f, keyframes(WobbleAnimation()))
    }
}
