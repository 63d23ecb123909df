package app.callbacks5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NegatedInvoker implements Function0 {
    public final Function1 callback;
    public final boolean current;

    public NegatedInvoker(Function1 callback, boolean current) {
        this.callback = callback;
        this.current = current;
    }

    public final Object invoke() {
        return sendNegated(callback, current);
    }

    /**
     * The callback gets the opposite of value, e.g. true sends false; its result is dropped and
     * Unit returned.
     */
    private static final Unit sendNegated(Function1 callback, boolean value) {
        callback.invoke(Boolean.valueOf(value ^ true));
        return Unit.INSTANCE;
    }
}
