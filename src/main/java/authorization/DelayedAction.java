/*
 * Posted action that frees the tracker's pending slot, then runs the action only if the tracker is
 * still visible and resumed when it executes.
 */
package authorization;

public final class DelayedAction implements Runnable {

    public final ViewDrawTracker state;
    public final kotlin.jvm.functions.Function0 action;

    public DelayedAction(ViewDrawTracker state, kotlin.jvm.functions.Function0 action) {
        this.state = state;
        this.action = action;
    }

    @Override
    public final void run() {
        state.pendingCallback = null;
        if (state.isVisibleAndResumed()) {
            action.invoke();
        }
    }
}
