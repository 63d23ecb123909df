/*
 * Function1 returning zg1.d of its argument, with no cast or check of its own.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.zg1;

public final class ZgDataFunctionB implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return zg1.d(obj);
    }
}
