/*
 * For kind 0, unboxes its Long argument and returns Unit; for any other kind, returns qj1.b of the
 * argument.
 */
package app.scroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import yads.qj1;

public final class LongOrDefaultFunction implements Function1 {
    public final int kind;

    public LongOrDefaultFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        if (this.kind != 0) {
            result = qj1.b(obj);
        } else {
            ((Long) obj).longValue();
            result = Unit.INSTANCE;
        }
        return result;
    }
}
