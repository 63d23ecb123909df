/*
 * Runs the reveal animation toward full progress once plans are available.
 */
package app.billing.plans

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import ru.dalmenix.search2.common.PlanData
object PlanScrollEffect {
    suspend fun animateToFull(list: List<PlanData>, animatable: Animatable<Float, AnimationVector1D>, durationMillis: Int) {
        if (list.isNotEmpty()) {
            // This check skips values at or above 1.0. A tween always lasts the full
            // durationMillis, so starting from 0.5 still takes the whole duration.
            if (animatable.value < 1.0f) {
                animatable.animateTo(1.0f, tween(durationMillis, easing = LinearEasing))
            }
        }
    }
}
