/*
 * Function1 predicate whose variant selects e92.i when 0 or z71.b otherwise, and boxes the boolean
 * as the Function1 result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.e92;
import yads.z71;

public final class PredicateFunctionC implements Function1 {
    public final int variant;

    public PredicateFunctionC(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean z;
        switch (this.variant) {
            case 0:
                z = e92.i(obj);
                break;
            default:
                z = z71.b(obj);
                break;
        }
        // Boolean.valueOf returns the shared TRUE or FALSE instance, so no object is allocated per
        // call.
        return Boolean.valueOf(z);
    }
}
