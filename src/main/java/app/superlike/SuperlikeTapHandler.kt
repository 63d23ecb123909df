/*
 * Pointer handler that runs a fresh TapHandlerEffect for each gesture, so no state carries over
 * between gestures. awaitEachGesture starts the next run only after all pointers lift.
 */
package app.superlike

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

@OptIn(ExperimentalMaterial3Api::class)
internal class TapTrackingHandler(
    private val sheetState: SheetState,
    private val tapState: MutableLongState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            with(TapHandlerEffect(sheetState, tapState)) { this@awaitEachGesture.invoke() }
        }
    }
}
