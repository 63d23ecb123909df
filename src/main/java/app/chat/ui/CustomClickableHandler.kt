/*
 * Pointer-input handler that detects a tap. For each gesture it waits for the first press, then
 * calls onClick only if the pointer is released before the system long-press timeout. A press held
 * longer ends without a click, and the loop waits for the next gesture.
 */
package app.chat.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class CustomClickableHandler(
    private val onClick: () -> Unit,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            awaitFirstDown()
            try {
                // On timeout withTimeout throws PointerEventTimeoutCancellationException, which is
                // caught below, so awaitEachGesture simply moves on to the next gesture.
                withTimeout(viewConfiguration.longPressTimeoutMillis) {
                    // A null result means the gesture was cancelled, for example consumed
                    // elsewhere or moved out of bounds, so no click fires.
                    if (waitForUpOrCancellation(PointerEventPass.Main) != null) {
                        onClick()
                    }
                }
            } catch (e: PointerEventTimeoutCancellationException) {
                // Held past the timeout: not a click.
            }
        }
    }
}
