/*
 * Kind 0 calls every Function1 in the shared list r_2.i with the same argument while holding the
 * r_2.c monitor, and returns Unit; any other kind does nothing and returns Unit.
 */
package app.functional.util;

import app.functional.util.r_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListenerDispatchFunction implements Function1 {
    public final int kind;

    public ListenerDispatchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                synchronized (r_2.c) {
                    List list = (List) r_2.i;
                    int size = list.size();
                    // Listeners run in list order, and an exception from one leaves the loop, so
                    // the listeners after it are not called.
                    for (int i2 = 0; i2 < size; i2++) {
                        ((Function1) list.get(i2)).invoke(obj);
                    }
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
