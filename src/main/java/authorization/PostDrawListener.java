/*
 * On each draw while the tracker is visible and resumed, posts the action to the tracked view
 * inside a DelayedAction.
 */
package authorization;

import android.view.ViewTreeObserver;

public final class PostDrawListener implements ViewTreeObserver.OnDrawListener {

    public final ViewDrawTracker holder;
    public final kotlin.jvm.functions.Function0 action;

    public PostDrawListener(ViewDrawTracker holder, kotlin.jvm.functions.Function0 action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onDraw() {
        ViewDrawTracker tracker = holder;
        // Keep at most one posted action pending at a time.
        if (tracker.isVisibleAndResumed() && tracker.pendingCallback == null) {
            // The slot is cleared when the DelayedAction runs or when the lifecycle pauses, stops
            // or is destroyed, which lets a later draw post again.
            DelayedAction delayed = tracker.pendingCallback = new DelayedAction(tracker, action);
            tracker.view.post(delayed);
        }
    }
}
