/*
 * Calls onPress as soon as a pointer goes down, once per gesture, without waiting for release.
 */
package app.ui.html

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class OnPointerDownHandler(
    val onPress: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke(): Unit =
        awaitEachGesture {
            // The Initial pass sees the press before child handlers do. It fires even if the press
            // was already consumed, and it consumes nothing itself.
            awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            onPress()
        }
}
