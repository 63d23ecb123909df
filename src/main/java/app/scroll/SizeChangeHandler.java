/*
 * Three-argument callback that ignores its first and third arguments and forwards the second
 * event's c field, boxed in a new d_2, to the stored callback.
 */
package app.scroll;

import b3.f0_2;
import en.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import m2.d_2;

public final class SizeChangeHandler implements o_2 {
    public final Function1 callback;

    @Override
    public final Object invoke(Object obj, Object second, Object third) {
        f0_2 event = (f0_2) obj;
        f0_2 event2 = (f0_2) second;
        d_2 offset = (d_2) third;
        
        long offsetValue = event2.c;
        d_2 newOffset = new d_2(offsetValue);
        // The callback receives an object rather than the raw long, and Unit is always returned.
        this.callback.invoke(newOffset);
        
        return Unit.INSTANCE;
    }

    public SizeChangeHandler(Function1 callback) {
        this.callback = callback;
    }
}
