package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chat.ui.ClosingState
import app.scroll.d1_2
import app.scroll.q3_2
import i3.y3_2

class PointerInputHandler(
    private val dismissHandler: y3_2?,
    private val sheetState: MutableState<ClosingState>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        d1_2.b(this, TapDetectionCoroutine(dismissHandler, sheetState)::invoke)
    }

    class TapDetectionCoroutine(
        private val dismissHandler: y3_2?,
        private val sheetState: MutableState<ClosingState>,
    ) {
        suspend fun invoke(awaitPointerEventScope: AwaitPointerEventScope) {
            val firstDown =
                q3_2
                    .b(awaitPointerEventScope, 3)
            val secondDown =
                q3_2
                    .i(awaitPointerEventScope, b3.v_2.Main)
            // If there is no second event, its time counts as 0.
            val deltaMs = (secondDown?.b ?: 0L) - firstDown.b
            // A short tap closes the open sheet, otherwise it goes to the dismiss handler
            if (1L <= deltaMs && deltaMs < 151L) {
                // The sheet closes only when fully Opened. Any other sheet state goes to the
                // dismiss handler.
                if (sheetState.value == ClosingState.Opened) {
                    sheetState.value = ClosingState.Closing
                } else {
                    dismissHandler?.a()
                }
            }
        }
    }
}
