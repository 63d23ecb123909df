/*
 * Sets `wowAnimating` to WowAnimating only when `visible` turns true while `animating` is false,
 * then stores `visible`.
 */
package app.photoviewer2

import androidx.compose.runtime.MutableState

suspend fun WowAnimationEffect(
    visible: Boolean,
    animating: MutableState<Boolean>,
    wowAnimating: MutableState<LikeState>
) {
    if (!animating.value && visible) {
        wowAnimating.value = LikeState.WowAnimating
    }
    animating.value = visible
}
