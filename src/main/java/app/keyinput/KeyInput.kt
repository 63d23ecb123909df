package app.keyinput

import androidx.compose.ui.Modifier

/**
 * Invokes the given [onEvent] callback in response to key events received by this node.
 */
fun Modifier.onKeyEvent(
    onEvent: (KeyEventWrapper) -> Boolean
): Modifier = this.then(OnKeyEventElement(onKeyEvent = onEvent, onPreviewKeyEvent = null))

/**
 * Invokes the given [onEvent] callback in response to key events in the preview pass.
 */
fun Modifier.onPreviewKeyEvent(
    onEvent: (KeyEventWrapper) -> Boolean
): Modifier = this.then(OnKeyEventElement(onKeyEvent = null, onPreviewKeyEvent = onEvent))
