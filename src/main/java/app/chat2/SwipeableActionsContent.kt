/*
 * Wraps a plain composable as a BoxScope lambda that ignores its receiver.
 */
package app.chat2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

private fun SwipeableActionsContent(
    content: @Composable () -> Unit,
): @Composable BoxScope.() -> Unit = {
    content()
}
