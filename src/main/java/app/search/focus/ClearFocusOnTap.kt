/*
 * A pointer-input handler that calls onTap only for a full tap that no other handler consumed. It
 * listens on the Final pass, so child handlers have already had their chance to consume the
 * events.
 */
package app.search.focus

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class ClearFocusOnTap(
    private val onTap: () -> Unit
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {

            // requireUnconsumed is false, so already consumed downs are still delivered here; the
            // next line then drops them and ends this gesture.
            val event = awaitFirstDown(
                requireUnconsumed = false,
                pass = PointerEventPass.Final
            )

            if (event.isConsumed) return@awaitEachGesture

            val upEvent =
                waitForUpOrCancellation(PointerEventPass.Final)

            // A null result means the gesture was cancelled, for example because the up was
            // consumed or the pointer left the bounds, so no tap is reported.
            if (upEvent != null && !upEvent.isConsumed) {
                onTap()
            }
        }
    }
}
