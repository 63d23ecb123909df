package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetCallback implements Function0 {
    public final p1.d2_2 flagState;
    public final p1.d2_2 valueState;

    public ResetCallback(p1.d2_2 state, p1.d2_2 state2) {
        this.flagState = state;
        this.valueState = state2;
    }

    @Override
    public final Object invoke() {
        // flagState becomes FALSE before valueState is cleared; both writes happen on every call,
        // even when already reset.
        Boolean state = Boolean.FALSE;
        this.flagState.setValue(state);
        this.valueState.setValue(null);
        return Unit.a;
    }
}
