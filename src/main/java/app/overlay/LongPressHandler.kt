package app.overlay

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class LongPressHandler(
    private val onLongPress: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // onLongPress sits in the onTap slot, so it fires on a completed plain tap.
        detectTapGestures(
            onTap = { onLongPress() }
        )
    }
}
