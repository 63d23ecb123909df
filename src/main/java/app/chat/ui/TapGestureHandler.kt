package app.chat.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Calls [onTap] as soon as a pointer goes down in each gesture.
 */
class TapGestureHandler(val onTap: () -> Unit) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            // Fires on press, not release. Gestures whose first down is already consumed are
            // skipped.
            awaitFirstDown()
            onTap()
        }
    }
}
