package photoviewer3

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import i3.y3_2
import androidx.compose.runtime.MutableState
import panel.PanelState

class GalleryPointerHandler(
        val popup: y3_2?,
        val scrollState: l2.r_2,
        val sheetValueState: MutableState<PanelState>
) : PointerInputEventHandler {
    override suspend fun b3.o0_2.invoke() {
        e0.d1_2.b(this) {
            val down = e0.q3_2.b(this, 3) as b3.f0_2
            val up = e0.q3_2.i(this, b3.v_2.Main) as b3.f0_2?
            // Only a short tap (1..150 ms) closes the panel or hides the keyboard
            val duration = (up?.b ?: 0L) - down.b
            if (1L <= duration && duration < 151L) {
                // An opened panel takes priority; the popup and scroll state are touched only
                // otherwise.
                if (sheetValueState.value == PanelState.Opened) {
                    sheetValueState.value = PanelState.Closing
                } else {
                    popup?.a()
                    scrollState.x(false)
                }
            }
        }
    }
}
