/*
 * A zero-argument callback that reports a submit to an optional BehaviorTracker and then runs its
 * stored action.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.behavior.BehaviorTracker;

public final class DisposeCallback implements Function0 {
    public final BehaviorTracker handle;
    public final Function0 action;

    public DisposeCallback(BehaviorTracker handle, Function0 action) {
        this.handle = handle;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        BehaviorTracker trackerHandle = this.handle;
        // A null handle only skips onSubmit; the action still runs in every case.
        if (trackerHandle != null) {
            trackerHandle.onSubmit();
        }
        this.action.invoke();

        return Unit.INSTANCE;
    }
}
