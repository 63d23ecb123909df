/*
 * Pointer handler that treats a short tap as a dismiss gesture. For each gesture it waits for the
 * first down and the matching up or cancellation on the Main pass, then measures the time between
 * them. On a tap it moves an opened panel to Closing, or else hides the software keyboard and
 * clears focus.
 */
package photoviewer3

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
import panel.PanelState

class GalleryPointerHandler(
        val keyboardController: SoftwareKeyboardController?,
        val focusManager: FocusManager,
        val sheetValueState: MutableState<PanelState>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            val down = awaitFirstDown()
            val up: PointerInputChange? = waitForUpOrCancellation(PointerEventPass.Main)
            // Only a short tap (1..150 ms) closes the panel or hides the keyboard
            val duration = (up?.uptimeMillis ?: 0L) - down.uptimeMillis
            // Example: a down at 1000 ms and an up at 1120 ms give 120, which counts as a tap; a
            // cancelled gesture gives a null up, so the duration is negative and nothing happens,
            // and a zero gap is also ignored.
            if (1L <= duration && duration < 151L) {
                // An opened panel takes priority; the keyboard and focus are touched only
                // otherwise.
                if (sheetValueState.value == PanelState.Opened) {
                    sheetValueState.value = PanelState.Closing
                } else {
                    keyboardController?.hide()
                    focusManager.clearFocus(false)
                }
            }
        }
    }
}
