/*
 * Function1 returning fi1.c of its argument, with no cast or check of its own.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.fi1;

public final class FiPredicateFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return fi1.c(obj);
    }
}
