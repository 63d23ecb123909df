/*
 * Pauses auto-scroll on a long press and clears the pause when that press ends, because every
 * press starts a coroutine that waits for its release.
 */
package app.vip2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.detectTapGestures

class PagerTapHandler (val isPaused: MutableState<Boolean>) : PointerInputEventHandler{
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = { isPaused.value = true },
            onPress = { PagerTapResetCoroutine(this, it, isPaused) }
        )
    }

}
