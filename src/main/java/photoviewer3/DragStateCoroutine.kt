package photoviewer3

import app.chat.ui.ClosingState
import app.chat.ui.KeyboardState

class DragStateCoroutine(
    private val dragState: p1.d2_2<KeyboardState>,
    private val offsetState: p1.d2_2<e4.h_2>,
    private val sheetStatus: p1.d2_2<ClosingState>,
) : suspend (zp.f0_2) -> Unit {
    override suspend fun invoke(scope: zp.f0_2) {
        // Nothing happens while closed; when open, the offset is set from heightDp first, then the
        // sheet is marked Hidden.
        if (dragState.value.isOpen) {
            offsetState.value = e4.h_2(dragState.value.heightDp)
            sheetStatus.value = ClosingState.Hidden
        }
    }
}
