package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetCallback implements Function0 {
    public final androidx.compose.runtime.MutableState flagState;
    public final androidx.compose.runtime.MutableState valueState;

    public ResetCallback(androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState state2) {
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
        return Unit.INSTANCE;
    }
}
