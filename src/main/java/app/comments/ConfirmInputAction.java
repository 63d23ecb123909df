/*
 * Confirms an input: hides the controller, then reads the current string from valueState and hands
 * it to onResult.
 */
package app.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l2.LifecycleRef;

import androidx.compose.runtime.MutableState;

public final class ConfirmInputAction implements Function0 {
    public final LifecycleRef controller;
    public final Function1 onResult;
    public final MutableState valueState;

    public ConfirmInputAction(LifecycleRef lifecycleRef, Function1 function1, MutableState mutableState) {
        this.controller = lifecycleRef;
        this.onResult = function1;
        this.valueState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Hiding comes first, so onResult runs with the controller already marked not shown; the
        // value is read at invoke time, not captured at construction.
        this.controller.setShown(false);
        String str = (String) this.valueState.getValue();
        this.onResult.invoke(str);
        return Unit.INSTANCE;
    }
}
