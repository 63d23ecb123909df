/*
 * Function1 with two modes: kind 0 casts its argument to Long and returns Unit, and any other kind
 * passes the argument, as a String, to o91.a and returns that result.
 */
package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.o91;

public final class StringTransformFunction implements Function1 {
    public final int kind;

    public StringTransformFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            default:
                return o91.a((String) obj);
        }
    }
}
