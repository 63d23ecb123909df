/*
 * Plays a one-shot reaction animation. It waits for the Lottie composition, fades in while playing
 * it, then fades out and hides it. The like state moves to WowFadingOut and then to WowSelected.
 */
package app.photoviewer2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Проигрывает анимацию реакции «Wow»
 *
 * @param listState Lottie-анимация
 * @param alpha анимация прозрачности
 * @param visible стейт видимости
 * @param items результат загрузки композиции
 * @param selected стейт выбора
 */
private suspend fun CoroutineScope.InnerPhotoReactionsCoroutine(
    listState: LottieAnimatable,
    alpha: Animatable<Float, AnimationVector1D>,
    visible: MutableState<Boolean>,
    items: LottieCompositionResult,
    selected: MutableState<LikeState>
) {
    // If the reaction is not shown, nothing plays and no state changes.
    if (visible.value.not()) {
        return
    }

    // ждём, пока композиция загрузится
    val item = snapshotFlow { items.value }.filterNotNull().first()
    // Rewinds to the start so a repeated run plays the whole animation.
    listState.snapTo(progress = 0f)

    // The fade-in runs in a child coroutine, so it overlaps the Lottie playback instead of
    // delaying it.
    launch {
        alpha.animateTo(1f, animationSpec = tween(200, easing = y.g0_2.c))
    }
    // Playback is capped at one second. If it runs longer, withTimeout throws and the steps below
    // are skipped.
    withTimeout(1000) {
        listState.animate(item)
    }
    selected.value = LikeState.WowFadingOut
    alpha.animateTo(0f, animationSpec = tween(300, easing = y.g0_2.c))
    // Hidden only after the 300 ms fade-out completes.
    visible.value = false
    selected.value = LikeState.WowSelected
}
