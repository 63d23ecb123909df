/*
 * Animates to startValue with a tween that uses the track's length as its duration and its startMs
 * as its delay. For example, startMs 200 and endMs 500 give a 300 ms tween that begins after 200
 * ms.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TweenSpec

class TrackAnimationJob(
    private val animation: Animatable<Float, AnimationVector1D>,
    private val startValue: Float,
    private val track: Track,
    private val spec: Easing,
) {
    /**
     * Suspends the caller until animateTo completes or is interrupted.
     */
    suspend fun run() {
        animation.animateTo(
            startValue,
            TweenSpec(track.endMs - track.startMs, track.startMs, spec),
        )
    }
}
