/*
 * Function1 that casts its argument to String and maps it through j11.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.j11;

public final class J11Mapper implements Function1 {
    // no captures
    @Override
    public final Object invoke(Object p1) {
        return j11.a((String) p1);
    }
}
