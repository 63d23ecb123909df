/*
 * Runs a timed burst of five Animatable values. After an optional wait it launches the glow,
 * spark, ring and flash animations in the given scope without waiting for them. The flame fades in
 * and then out in the caller's own coroutine, and the two callbacks fire at those two points. The
 * caller stays suspended for the full 1220 ms flame cycle, which is longer than any launched
 * animation, the longest being the 1020 ms flash.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SuperlikeFlamesCoroutine(
    private val glowAlpha: Animatable<Float, AnimationVector1D>,
    private val sparkAlpha: Animatable<Float, AnimationVector1D>,
    private val ringScale: Animatable<Float, AnimationVector1D>,
    private val flashAlpha: Animatable<Float, AnimationVector1D>,
    private val flameAlpha: Animatable<Float, AnimationVector1D>,
    private val delayMillis: Int,
    private val onPhaseEnd: () -> Unit,
    private val onFinished: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A zero or negative delay skips the wait, so the burst starts at once.
        if (delayMillis > 0) {
            delay(delayMillis.toLong())
        }
        // These launches return right away, so all four run while the flame animates below.
        scope.launch {
            glowAlpha.animateTo(0f, tween(1000, easing = GlowFadeEasing))
        }
        scope.launch {
            sparkAlpha.animateTo(1f, tween(780, easing = SparkEasing))
        }
        scope.launch {
            ringScale.animateTo(1f, tween(400, easing = RingEasing))
        }
        scope.launch {
            flashAlpha.animateTo(1f, tween(520, easing = FlameEasing))
            flashAlpha.animateTo(0f, tween(500, easing = FlameEasing))
        }
        flameAlpha.animateTo(1f, tween(620, easing = FlameEasing))
        // Fires at the flame's peak, 620 ms after the start, before the fade-out begins.
        onPhaseEnd()
        flameAlpha.animateTo(0f, tween(600, easing = FlameEasing))
        onFinished()
    }
}
