/*
 * Function1 that passes its argument to h22.c and returns that result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.h22;

public final class H22Mapper implements Function1 {
    // no captures
    @Override
    public final Object invoke(Object p1) {
        return h22.c(p1);
    }
}
