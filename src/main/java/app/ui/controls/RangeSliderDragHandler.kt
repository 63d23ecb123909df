/*
 * Adds a pointer handler that reports true at the first press and false once every pointer is
 * lifted or the gesture is cancelled.
 */
package app.ui.controls

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

internal fun Modifier.trackRangeSliderDragState(
    enabled: Boolean,
    onCheckedChange: (checked: Boolean) -> Unit
): Modifier = if (enabled) {
    pointerInput(enabled) {
        awaitEachGesture {
            // With requireUnconsumed set to false, the press still counts when the slider has
            // already consumed it.
            awaitFirstDown(requireUnconsumed = false)
            // Drag started
            onCheckedChange(true)
            try {
                // Wait until no pointer is pressed any more
                do {
                    val event = awaitPointerEvent(PointerEventPass.Main)
                } while (event.changes.any { it.pressed })
            } finally {
                // Drag ended, also when the gesture is cancelled
                onCheckedChange(false)
            }
        }
    }
} else {
    // When disabled, no handler is attached, so the callback is never called.
    this
}
