/*
 * Measures how much of a view the soft keyboard covers and writes the result to a Compose state.
 * It writes 0 while updates are suppressed or while the lifecycle owner is below RESUMED.
 */
package app.search.focus

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class KeyboardHeightUpdater(
    private val skipUpdate: Ref.BooleanRef,
    private val lifecycleOwner: LifecycleOwner,
    private val view: View,
    private val visibleFrame: Rect,
    private val locationBuffer: IntArray,
    private val keyboardHeightState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        if (skipUpdate.element || !lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            keyboardHeightState.value = 0
            return
        }

        view.getWindowVisibleDisplayFrame(visibleFrame)
        view.getLocationOnScreen(locationBuffer)
        // The view's bottom on screen minus the visible frame's bottom gives the overlap. With top
        // 100, height 1800 and frame bottom 1100, the overlap is 800, which is kept because it
        // exceeds 270. With frame bottom 1800, the overlap is 100, which is reported as 0.
        val screenY = locationBuffer[1] + view.height
        val keyboardH = screenY - visibleFrame.bottom

        val safeKbHeight = if (keyboardH < 0) 0 else keyboardH
        // перекрытие меньше 15% высоты view клавиатурой не считается
        keyboardHeightState.value = if (safeKbHeight > view.height * 0.15f) safeKbHeight else 0
    }
}
