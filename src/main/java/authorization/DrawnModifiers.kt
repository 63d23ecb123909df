/*
 * Runs a callback after content has been drawn while the view is shown and the lifecycle is
 * resumed. The Compose modifier posts the callback from a draw pass, with at most one pending at a
 * time, and tears down through DrawTrackerDisposable. attachDrawTracker does the same for a
 * classic View through a draw listener, keeping the removal action in tracker.onDrawn.
 */
package authorization

import android.view.View
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner

fun Modifier.onDrawn(onDrawn: () -> Unit): Modifier = composed {
    val view = LocalView.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Lets the posted action use the latest lambda without rebuilding the tracker on each
    // recomposition.
    val currentOnDrawn by rememberUpdatedState(onDrawn)
    // Keyed on view and lifecycle, so a new view or lifecycle owner gets a fresh tracker, and the
    // DisposableEffect keyed on it disposes the old one.
    val tracker = remember(view, lifecycle) {
        ViewDrawTracker(view, lifecycle)
    }
    DisposableEffect(tracker) {
        tracker.onDrawn = NoOpAction()
        tracker.observing = true
        tracker.lifecycle.addObserver(tracker.lifecycleObserver)
        DrawTrackerDisposable(tracker)
    }
    drawWithContent {
        drawContent()

        val action = currentOnDrawn
        // Post the callback once per pending draw while the view is visible.
        if (tracker.isVisibleAndResumed && tracker.pendingCallback == null) {
            val delayedAction = DelayedAction(tracker, action)
            tracker.pendingCallback = delayedAction
            tracker.view.post(delayedAction)
        }
    }
}

fun attachDrawTracker(
    view: View,
    lifecycle: Lifecycle,
    onDrawn: () -> Unit,
) {
    val tracker = ViewDrawTracker(view, lifecycle)

    val viewTreeObserver = view.viewTreeObserver
    val drawListener = PostDrawListener(tracker, onDrawn)
    viewTreeObserver.addOnDrawListener(drawListener)
    tracker.onDrawn = DrawListenerRemover(viewTreeObserver, drawListener, view)
    tracker.observing = true
    lifecycle.addObserver(tracker.lifecycleObserver)
}
