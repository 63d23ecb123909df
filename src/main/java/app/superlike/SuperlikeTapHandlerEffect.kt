/*
 * Measures how far the sheet moved during one gesture, and stamps tapState with the uptime when
 * that movement exceeds the touch slop. Events are read on the Initial pass and never consumed.
 */
package app.superlike

import android.os.SystemClock
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.math.abs

@OptIn(ExperimentalMaterial3Api::class)
internal class TapHandlerEffect(
    private val sheetState: SheetState,
    private val tapState: MutableLongState
) {
    // Stores the gesture's end time when the sheet moved further than the touch slop during it
    suspend fun AwaitPointerEventScope.invoke() {
        val pointerScope = this
        awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        // requireOffset can throw before the sheet is laid out; runCatching turns that into null,
        // and a null at either end skips the check.
        val offsetBefore = runCatching { sheetState.requireOffset() }.getOrNull()
        // Loops until no pointer is pressed, so the gesture ends only after every finger lifts.
        do {
            val event = awaitPointerEvent(PointerEventPass.Initial)
        } while (event.changes.any { it.pressed })
        val offsetAfter = runCatching { sheetState.requireOffset() }.getOrNull()
        if (offsetBefore != null && offsetAfter != null) {
            // Example: an offset of 400 before and 380 after with an 8px slop gives 20 > 8, so the
            // time is stored.
            if (abs(offsetAfter - offsetBefore) > pointerScope.viewConfiguration.touchSlop) {
                tapState.longValue = SystemClock.uptimeMillis()
            }
        }
    }
}
