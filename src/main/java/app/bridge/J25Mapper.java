/*
 * Function1 that passes any argument to j25.a without a cast.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.j25;

public final class J25Mapper implements Function1 {
    // no captures
    @Override
    public final Object invoke(Object p1) {
        return j25.a(p1);
    }
}
