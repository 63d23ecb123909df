package app.photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

public final class OnceAction implements Function0 {
    public final Function0 action;
    public final d2_2 flag;

    public OnceAction(Function0 function0, d2_2 mutableState) {
        this.action = function0;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke() {
        d2_2 mutableState = this.flag;
        // The flag is set before the action runs, so a nested call made by the action itself finds
        // it true and does nothing.
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(Boolean.TRUE);
            this.action.invoke();
        }
        return Unit.a;
    }
}
