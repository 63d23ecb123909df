/*
 * Ends a ViewDrawTracker session when its effect leaves composition: it removes any posted
 * callback and the lifecycle observer, then runs onDrawn. The observing check makes repeat
 * disposals do nothing.
 */
package authorization

import androidx.compose.runtime.DisposableEffectResult

class DrawTrackerDisposable(
    private val tracker: ViewDrawTracker,
) : DisposableEffectResult {
    override fun dispose() {
        if (!tracker.observing) {
            return
        }
        tracker.observing = false
        tracker.pendingCallback?.let(tracker.view::removeCallbacks)
        tracker.pendingCallback = null
        tracker.lifecycle.removeObserver(tracker.lifecycleObserver)
        tracker.onDrawn()
    }
}
