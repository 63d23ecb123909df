/*
 * Wraps an action so that it runs at most once while a shared MutableState Boolean stays false.
 * Other code holding the same state can read or reset it.
 */
package app.photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class OnceAction implements Function0 {
    public final Function0 action;
    public final MutableState flag;

    public OnceAction(Function0 function0, MutableState mutableState) {
        this.action = function0;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.flag;
        // The flag is set to true before the action runs, so a nested call made during the action
        // sees true and does nothing. Nothing here sets it back to false.
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(Boolean.TRUE);
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
