/*
 * Branches on the ordinal of the sheet's current anchored value. Ordinal 1 runs onAction directly
 * without launching anything. Ordinal 2 launches a SharePostAdapter task, and any other ordinal
 * launches a StateResetContinuation task.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import async.Launcher;
import async.TaskScope;

public final class StateBasedLauncher implements Function0 {

    public final ComplaintType state;
    public final Function0 onAction;
    public final TaskScope scope;

    public StateBasedLauncher(Function0 onAction, ComplaintType state, TaskScope scope) {
        this.state = state;
        this.onAction = onAction;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        final ComplaintType state;

        state = this.state;

        // Ordinals follow ComplaintTargetType's declaration order, so reordering its constants
        // changes which branch each value takes.
        int ordinal = ((ComplaintTargetType) state.anchoredState.currentValue.getValue()).ordinal();

        if (ordinal != 1) {
            if (ordinal != 2) {
                Launcher.launch(scope, null, null, new StateResetContinuation(state, null), 3);
            } else {
                Launcher.launch(scope, null, null, new SharePostAdapter(state, null), 3);
            }
        } else {
            onAction.invoke();
            Unit unit = Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }
}
