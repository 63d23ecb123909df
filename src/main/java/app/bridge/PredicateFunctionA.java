/*
 * Function1 predicate whose variant selects e92.d when 0 or lr1.a otherwise, and boxes the boolean
 * as the Function1 result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.e92;
import yads.lr1;

public final class PredicateFunctionA implements Function1 {
    public final int variant;

    public PredicateFunctionA(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean result;
        switch (this.variant) {
            case 0:
                result = e92.d(obj);
                break;
            default:
                result = lr1.a(obj);
                break;
        }
        // Boolean.valueOf returns the shared TRUE or FALSE instance, so no object is allocated per
        // call.
        return Boolean.valueOf(result);
    }
}
