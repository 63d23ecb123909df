/*
 * Each time this no-argument function is invoked, it calls the stored one-argument callback with
 * the boolean fixed at construction.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function0 {
    public final Function1 callback;
    public final boolean value;

    public ToggleCallback(Function1 callback, boolean value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The value is boxed because Function1 accepts an Object.
        Boolean boxed = value;
        callback.invoke(boxed);
        return Unit.INSTANCE;
    }
}
