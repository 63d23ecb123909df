/*
 * A no-argument callback with two behaviours that share the action and state fields. Kind 0 runs
 * action and then marks the recording state Hidden. Kind 1 does not run action itself; it passes
 * action to the Function1 held in state, which decides when and whether it runs.
 */
package app.chat.ui;

import ru.dalmenix.search2.core_ui.components.chat.RecordingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The constructor overload chooses kind: a MutableState state gives kind 0, and a Function1 gives
 * kind 1.
 */
public final class InvokeThenHide implements Function0 {
    public final int kind;
    public final Function0 action;
    public final Object state;

    public InvokeThenHide(Function0 action, androidx.compose.runtime.MutableState state) {
        this.kind = 0;
        this.action = action;
        this.state = state;
    }

    public InvokeThenHide(Function0 action, Function1 state) {
        this.kind = 1;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The cast holds for kind 0 because only the MutableState constructor sets that
                // kind.
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) this.state;
                action.invoke();
                state.setValue(RecordingState.Hidden);
                return Unit.INSTANCE;
            }
            default:
                ((Function1) this.state).invoke(action);
                return Unit.INSTANCE;
        }
    }
}
