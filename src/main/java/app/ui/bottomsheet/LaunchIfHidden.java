/*
 * Launches a VipBanner task with the state only if the anchored state allows a change to Hidden.
 * When that task completes, IgnoreCancelCompletion runs onComplete if the sheet is not visible.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import async.Launcher;
import async.TaskScope;

public final class LaunchIfHidden implements Function0 {

    public final ComplaintType state;
    public final TaskScope scope;
    public final Function0 onComplete;

    public LaunchIfHidden(Function0 onComplete, ComplaintType state, TaskScope scope) {
        this.state = state;
        this.scope = scope;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        ComplaintType state = this.state;

        // When the change is not allowed, nothing is launched and onComplete is not called.
        if (state.anchoredState.canChange.invoke(ComplaintTargetType.Hidden).booleanValue()) {
            Launcher.launch(scope, null, null, new VipBanner(state, null), 3).onCompletion(new IgnoreCancelCompletion(state, onComplete));
        }

        return Unit.INSTANCE;
    }
}
