/*
 * Suspends until the press ends, whether it is released or cancelled, then clears isPaused in
 * either case.
 */
package app.vip2

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

suspend fun PagerTapResetCoroutine(
    pressScope: PressGestureScope,
    offset: Offset,
    isPaused: MutableState<Boolean>
){
    // Remove tap if released

    pressScope.tryAwaitRelease()
    isPaused.value = false
}
