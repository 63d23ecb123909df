/*
 * Passes an Integer index and the text "plan-slot-" to o.h_2.a and returns its result.
 */
package app.billing.plans;

import kotlin.jvm.functions.Function1;

public final class PlanSlotKeyFunction implements Function1 {
    @Override
    public final Object invoke(Object index) {
        return o.h_2.a((Integer) index, "plan-slot-");
    }
}
