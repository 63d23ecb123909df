/*
 * A no-argument action that calls callback with the negation of its captured flag; since the flag
 * is final, value true always sends false.
 */
package app.ui.controls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NegatedToggleAction implements Function0 {
    public final Function1 callback;
    public final boolean value;

    public NegatedToggleAction(Function1 callback, boolean value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(!this.value);
        return Unit.INSTANCE;
    }
}
