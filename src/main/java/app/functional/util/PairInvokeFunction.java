/*
 * Kind 0 calls the two captured Function1 values in order with the same argument and returns Unit.
 * Any other kind unboxes the argument as a long and returns d22.a of both captured values and that
 * long. A payload that does not match its kind fails with ClassCastException.
 */
package app.functional.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.d22;
import yads.in5;
import yads.s22;

public final class PairInvokeFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairInvokeFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.first;
                Function1 function12 = (Function1) this.second;
                // If the first callback throws, the second is never called.
                function1.invoke(obj);
                function12.invoke(obj);
                return Unit.INSTANCE;
            default:
                long longValue = ((Long) obj).longValue();
                return d22.a((s22) this.first, (in5) this.second, longValue);
        }
    }
}
