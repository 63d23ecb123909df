/*
 * Runs the captured callback with its captured argument, then sets visibleState to false.
 */
package app.country.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class InvokeAndResetAction implements Function0 {
    public final Function1 callback;
    public final Object argument;
    public final MutableState visibleState;

    public InvokeAndResetAction(Function1 callback, Object argument, MutableState visibleState) {
        this.callback = callback;
        this.argument = argument;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.argument);
        // The reset comes after the callback returns, so if the callback throws, visibleState
        // keeps its old value.
        this.visibleState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
