package app.photoviewer2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Once a like is pending, waits for the animation composition to load, plays it from the start
 * and then marks the like as selected.
 */
suspend fun playLikeAnimation(
    likeAnimatable: LottieAnimatable,
    likePending: MutableState<Boolean>,
    likeComposition: LottieCompositionResult,
    likeShown: MutableState<Boolean>,
    likeState: MutableState<LikeState>,
) {
    if (!likePending.value) return
    // Suspends until the composition result holds a value; if it never loads, the flags below
    // never change.
    val composition = snapshotFlow { likeComposition.value }.filterNotNull().first()
    // Rewinding first makes a repeat like play from the beginning, not from the last frame.
    likeAnimatable.snapTo(progress = 0f)
    likeAnimatable.animate(composition)
    // The flags change only after the animation has finished.
    likePending.value = false
    likeShown.value = true
    likeState.value = LikeState.LikeSelected
}
