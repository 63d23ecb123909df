/*
 * Turns a Boolean Function1 into a fixed-int callback: the flag is unboxed and then ignored, so
 * true and false both send value, and a null flag throws.
 */
package app.ui.controls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements Function1 {
    public final Function1 callback;
    public final int value;

    public IntCallbackAction(int value, Function1 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public Object invoke(Object flag) {
        ((Boolean) flag).booleanValue();
        this.callback.invoke(this.value);
        return Unit.INSTANCE;
    }
}
