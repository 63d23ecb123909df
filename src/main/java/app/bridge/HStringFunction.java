/*
 * Function1 whose variant selects the call: 0 casts the input to String for h11.a, and any other
 * value passes it unchanged to uu0.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.h11;
import yads.uu0;

public final class HStringFunction implements Function1 {
    public final int variant;

    public HStringFunction(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // A non-String input throws ClassCastException only in this branch.
                return h11.a((String) obj);
            default:
                return uu0.a(obj);
        }
    }
}
