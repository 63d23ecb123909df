/*
 * Renders a label, from the stored mode and enabled flag, as the content of an AnimatedVisibility
 * block.
 */
package app.photoviewer2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Содержимое AnimatedVisibility с подписью
 */
class AnimatedVisibilityContent(
    val mode: Int, val enabled: Boolean
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        drawLabel(mode = mode, enabled = enabled)
    }
}
