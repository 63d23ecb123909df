/*
 * Starts a new cursor animation in the given scope and stores it as the state's only job. The old
 * job is taken out of the state and cancelled inside the new coroutine. The alpha is set to 1f
 * first and then, when blinking is enabled, alternates every 500 ms until the job is cancelled.
 */
package app.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Replaces the running cursor animation with a new one that shows the cursor
 * and, when blinking is enabled, toggles it every 500 ms.
 */
class SnapToVisibleAndAnimateCoroutine(
    private val state: CursorAnimationState
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val animationJob = state.animationJob
        val oldJob = animationJob.getAndSet(null)
        val newJob = scope.launch {
            // The new coroutine waits for the old job to finish, so the old job's finally block,
            // which writes 0f, cannot run after this coroutine has set the alpha to 1f.
            oldJob?.cancelAndJoin()
            try {
                state.cursorAlpha.r(1.0f)
                if (!state.blinkEnabled) {
                    // When blinking is disabled, the cursor stays at 1f until the job is
                    // cancelled.
                    awaitCancellation()
                }
                while (true) {
                    delay(500L)
                    state.cursorAlpha.r(0.0f)
                    delay(500L)
                    state.cursorAlpha.r(1.0f)
                }
            } finally {
                state.cursorAlpha.r(0.0f)
            }
        }
        // This returns false if another call stored its job after getAndSet cleared the slot.
        return animationJob.compareAndSet(null, newJob)
    }
}
