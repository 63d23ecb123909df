package app.photoviewer2

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.withTimeout

/**
 * Проигрывает анимацию в заголовке фотографии
 *
 * @param callbacks коллбеки состояния анимации
 * @param animated настройка нужна ли анимация
 * @param listState Lottie-анимация
 * @param items результат загрузки композиции
 */
private suspend fun PhotoHeaderCoroutine(
    callbacks: ScrollStateObserver, animated: Boolean, listState: LottieAnimatable, items: LottieCompositionResult
) {
    // When not animated, neither callback fires.
    if (animated) {
        callbacks.onAnimating(false)
        // Over 1000 ms this throws, so onDone is never called.
        withTimeout(1000) {
            listState.animate(items.value)
        }
        callbacks.onDone(false)
    }
}
