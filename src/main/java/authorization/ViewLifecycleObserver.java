/*
 * Drives a ViewDrawTracker from lifecycle events. Resume invalidates the view to request a redraw,
 * and pause and stop cancel any posted DelayedAction and empty the pending slot. Destroy
 * additionally detaches the tracker's lifecycle observer and invokes onDrawn. Other events are
 * ignored.
 */
package authorization;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ViewLifecycleObserver implements LifecycleEventObserver {

    public final ViewDrawTracker holder;

    public ViewLifecycleObserver(ViewDrawTracker holder) {
        this.holder = holder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ViewDrawTracker tracker = holder;
        View view = tracker.view;
        switch (event) {
            case ON_RESUME: {
                view.invalidate();
                return;
            }
            case ON_PAUSE:
            case ON_STOP: {
                // Unlike destroy, pause and stop keep observing, so a later resume still
                // invalidates the view.
                DelayedAction pending = tracker.pendingCallback;
                if (pending != null) {
                    view.removeCallbacks(pending);
                }
                tracker.pendingCallback = null;
                return;
            }
            case ON_DESTROY: {
                // Tear down only once: drop the pending action, stop observing and run the cleanup.
                if (tracker.observing) {
                    // Cleared first, so a second ON_DESTROY finds it false and does nothing.
                    tracker.observing = false;
                    DelayedAction pending = tracker.pendingCallback;
                    if (pending != null) {
                        view.removeCallbacks(pending);
                    }
                    tracker.pendingCallback = null;
                    tracker.lifecycle.removeObserver(tracker.lifecycleObserver);
                    tracker.onDrawn.invoke();
                }
                return;
            }
        }
    }
}
