/*
 * Function1 that casts its argument to CacheReleasable and returns gz2.a of it; other types throw
 * ClassCastException.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import app.lazy.CacheReleasable;

import yads.gz2;

public final class GzFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return gz2.a((CacheReleasable) obj);
    }
}
