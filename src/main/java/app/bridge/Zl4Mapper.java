/*
 * Function1 that casts its argument to r96 and maps it with zl4.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.r96;
import yads.zl4;

public final class Zl4Mapper implements Function1 {
    // no captures
    @Override
    public final Object invoke(Object p1) {
        return zl4.a((r96) p1);
    }
}
