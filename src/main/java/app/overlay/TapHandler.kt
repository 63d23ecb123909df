/*
 * Turns a plain click callback into a pointer input handler that runs detectTapGestures and
 * forwards each tap to onClick.
 */
package app.overlay

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapHandler(
    private val onClick: () -> Unit
) : PointerInputEventHandler {
    /**
     * Suspends for as long as the pointer input runs this handler.
     */
    override suspend fun PointerInputScope.invoke() {
        // Fires on a completed plain tap.
        detectTapGestures(
            onTap = { onClick() }
        )
    }
}
