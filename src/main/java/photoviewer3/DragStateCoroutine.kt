/*
 * When the keyboard drag state is open, copies its height into offsetState and marks the sheet
 * Hidden. When it is not open, neither state is touched.
 */
package photoviewer3

import app.chat.ui.ClosingState
import app.chat.ui.KeyboardState

class DragStateCoroutine(
    private val dragState: androidx.compose.runtime.MutableState<KeyboardState>,
    private val offsetState: androidx.compose.runtime.MutableState<e4.h_2>,
    private val sheetStatus: androidx.compose.runtime.MutableState<ClosingState>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (dragState.value.isOpen) {
            // heightDp is wrapped in e4.h_2 and written before the status changes, so the new
            // offset is already in place when Hidden is set.
            offsetState.value = e4.h_2(dragState.value.heightDp)
            sheetStatus.value = ClosingState.Hidden
        }
    }
}
