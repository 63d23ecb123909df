/*
 * Plays the like Lottie composition through to its end when playback is requested, then clears the
 * like flag in the shared PlayingState.
 */
package app.photoviewer2

import androidx.compose.runtime.State
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable

internal suspend fun LikeAnimationEffect(
    isPlaying: Boolean,
    animatable: LottieAnimatable,
    playingState: PlayingState,
    compositionResult: State<LottieComposition?>,
) {
    if (isPlaying) {
        animatable.animate(compositionResult.value)
        playingState.setLikePlaying(false)
    }
}
