/*
 * Function1 that passes its argument to h22.a and returns that result unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.h22;

public final class LruCache implements Function1 {
    // no captures
    @Override
    public final Object invoke(Object p1) {
        return h22.a(p1);
    }
}
