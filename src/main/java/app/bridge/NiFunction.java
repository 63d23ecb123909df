/*
 * Function1 returning ni1.g of its argument, with no cast or check of its own.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.ni1;

public final class NiFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ni1.g(obj);
    }
}
