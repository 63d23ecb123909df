/*
 * Watches each pointer gesture and treats a quick tap as a request either to close an open sheet
 * or to hide the software keyboard. Through awaitEachGesture, every gesture gets a fresh
 * TapDetectionCoroutine. Each one shares the same sheet state holder with the composable that owns
 * it.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chat.ui.ClosingState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.SoftwareKeyboardController

class PointerInputHandler(
    private val dismissHandler: SoftwareKeyboardController?,
    private val sheetState: MutableState<ClosingState>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture { with(TapDetectionCoroutine(dismissHandler, sheetState)) { invoke() } }
    }

    class TapDetectionCoroutine(
        private val dismissHandler: SoftwareKeyboardController?,
        private val sheetState: MutableState<ClosingState>,
    ) {
        suspend fun AwaitPointerEventScope.invoke() {
            val firstDown =
                this
                    .awaitFirstDown()
            val secondDown =
                this
                    .waitForUpOrCancellation(PointerEventPass.Main)
            // A cancelled gesture yields null, so the up time counts as 0, the delta goes negative
            // and the range check below rejects it. Example: a down at 1000 and an up at 1120 give
            // 120, which counts as a tap. An up at 1200 gives 200, and nothing happens.
            val deltaMs = (secondDown?.uptimeMillis ?: 0L) - firstDown.uptimeMillis
            // A short tap closes the open sheet, otherwise it goes to the dismiss handler
            if (1L <= deltaMs && deltaMs < 151L) {
                // Only the Opened state moves to Closing. In any other state the tap goes to
                // dismissHandler, which may be null.
                if (sheetState.value == ClosingState.Opened) {
                    sheetState.value = ClosingState.Closing
                } else {
                    dismissHandler?.hide()
                }
            }
        }
    }
}
