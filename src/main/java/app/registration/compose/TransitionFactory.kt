/*
 * Returns either an AnimatedContent transition or a copy of RestorePasswordUiState with message
 * cleared, depending on kind.
 */
package app.registration.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import app.restorepassword2.RestorePasswordUiState

/**
 * Вариант 0 — переход между экранами AnimatedContent; иначе — сброс сообщения в состоянии
 * восстановления пароля.
 */
class TransitionFactory(private val kind: Int) : (Any?) -> Any? {
    /**
     * scope is cast according to kind, so kind 0 must receive an AnimatedContentTransitionScope
     * and any other kind a RestorePasswordUiState.
     */
    override fun invoke(scope: Any?): Any? = when (kind) {
        // 450 мс: новый экран появляется с задержкой 450 мс, старый уходит сразу.
        0 -> {
            // Both sides slide left, so new content enters from the right as old content leaves to
            // the left. With the 450 ms delay the new screen starts moving when the old one
            // finishes, 900 ms in all.
            val transition = scope as AnimatedContentTransitionScope<*>
            (fadeIn(tween(450, 450, LinearEasing)) +
                transition.slideIntoContainer(SlideDirection.Left, tween(450, 450, LinearEasing))) togetherWith
                (fadeOut(tween(450, easing = LinearEasing)) +
                    transition.slideOutOfContainer(SlideDirection.Left, tween(450, easing = LinearEasing)))
        }
        else -> (scope as RestorePasswordUiState).copy(
            message = null,
        )
    }
}
