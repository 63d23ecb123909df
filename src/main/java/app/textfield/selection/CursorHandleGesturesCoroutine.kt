/*
 * Starts three coroutines in the caller's scope for the cursor handle: one observing selection
 * start, one observing selection end, and a tap detector that reports to a callback tagged 0 and
 * owned by the selection state.
 */
package app.textfield.selection

import app.gestures.GestureInputScope
import app.scroll.Scroller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches the gesture coroutines of the cursor handle.
 */
class CursorHandleGesturesCoroutine(
    private val scope: GestureInputScope,
    private val state: SelectionState
) {
    fun start(coroutineScope: CoroutineScope): Job {
        // Undispatched launch runs each body on the caller's thread up to its first suspension, so
        // the observers begin before start returns.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            state.observeStart(scope)
        }
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            SelectionState.observeEnd(state, scope)
        }
        // Only the tap job is returned, so cancelling it leaves both observers running until the
        // whole scope is cancelled.
        return coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            Scroller.detectTaps(
                scope,
                onTap = TaggedCallback1(
                    tag = 0,
                    owner = state
                )
            )
        }
    }
}
