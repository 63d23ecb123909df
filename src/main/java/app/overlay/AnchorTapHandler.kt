/*
 * Pointer-input handler that waits for each gesture to become a long press. It then reports the
 * first down's pointer id to the caller through onTap and to the shared tapState.
 */
package app.overlay

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Reports the pointer id of a long press on the anchor
internal class AnchorTapHandler(
    private val onTap: (Long?) -> Unit,
    private val tapState: MutableState<Long?>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            val down = awaitFirstDown()
            // Null when the pointer lifts or the gesture is cancelled before the long-press
            // timeout; nothing is reported then.
            val longPress = awaitLongPressOrCancellation(down.id)
            if (longPress != null) {
                onTap(down.id.value)
                tapState.value = down.id.value
            }
        }
    }
}
