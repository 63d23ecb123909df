package app.callbacks5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class NegatedInvoker implements Function0 {
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ boolean inverted;

    public /* synthetic */ NegatedInvoker(Function1 function1, boolean z) {
        callback = function1;
        inverted = z;
    }

    public final Object invoke() {
        return invoke$lambda$1(callback, inverted);
    }

    /**
     * The callback gets the opposite of z, e.g. z true sends false; its result is dropped and Unit
     * returned.
     */
    private static final Unit invoke$lambda$1(Function1 function1, boolean z) {
        function1.invoke(Boolean.valueOf(z ^ true));
        return Unit.INSTANCE;
    }
}
