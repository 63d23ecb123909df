/*
 * Function1 that passes its argument unchanged to fr1.a and returns the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.fr1;

public final class Fr1Mapper implements Function1 {
    // no captures
    @Override
    public final Object invoke(Object p1) {
        return fr1.a(p1);
    }
}
