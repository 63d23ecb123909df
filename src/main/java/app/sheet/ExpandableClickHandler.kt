package app.sheet

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * A pointer input event handler that watches every gesture in the `Initial` pass, so it sees the
 * events before children handle them in the `Main` pass. Nothing is consumed.
 *
 * When a gesture ends with an up event that was not cancelled, the provided [onClick] callback runs.
 *
 * @property onClick The callback executed when a gesture ends with an up event.
 */
internal class ExpandableClickHandler(val onClick: () -> Unit) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            // A new ExpandableClickCoroutine is made for each gesture, so nothing carries over
            // from one gesture to the next.
            with(ExpandableClickCoroutine(onClick)) { run() }
        }
    }

    /**
     * Handles a single gesture: waits for the first down and then for the up or cancellation,
     * both in the `Initial` pass.
     *
     * @property onClick The callback executed when the gesture ends with an up event.
     */
    private class ExpandableClickCoroutine(val onClick: () -> Unit) {
        suspend fun AwaitPointerEventScope.run() {
            // Reading in the Initial pass lets this see the down even when a child consumes it
            // later in the Main pass.
            awaitFirstDown(pass = PointerEventPass.Initial)
            val pointerInputChange = waitForUpOrCancellation(PointerEventPass.Initial)
            // A null result means the gesture was cancelled, so no click is reported.
            if (pointerInputChange != null) {
                onClick()
            }
        }
    }
}
