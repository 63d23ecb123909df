/*
 * Maps every page index to scale 1.0f; a null or non-Integer index throws from the
 * cast-and-getClass check first.
 */
package app.billing.plans;

import kotlin.jvm.functions.Function1;

public final class ConstantScaleFunction implements Function1 {
    @Override
    public final Object invoke(Object page) {
        ((Integer) page).getClass();
        return Float.valueOf(1.0f);
    }
}
