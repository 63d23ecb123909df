/*
 * Function1 predicate whose variant selects ix0.a when 0 or qj1.c otherwise, and boxes the boolean
 * as the Function1 result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.ix0;
import yads.qj1;

public final class PredicateFunctionB implements Function1 {
    public final int variant;

    public PredicateFunctionB(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean result;
        switch (this.variant) {
            case 0:
                result = ix0.a(obj);
                break;
            default:
                result = qj1.c(obj);
                break;
        }
        // Boolean.valueOf returns the shared TRUE or FALSE instance, so no object is allocated per
        // call.
        return Boolean.valueOf(result);
    }
}
