/*
 * Function1 that casts its argument to Throwable and maps it with kf4.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.kf4;

public final class Kf4ErrorMapper implements Function1 {
    // no captures
    @Override
    public final Object invoke(Object p1) {
        return kf4.a((Throwable) p1);
    }
}
