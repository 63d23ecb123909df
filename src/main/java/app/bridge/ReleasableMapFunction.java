/*
 * Adapts gf0.a to a Kotlin one-argument function taking a CacheReleasable; any other argument type
 * fails the cast before the call is made.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import app.lazy.CacheReleasable;

import yads.gf0;

public final class ReleasableMapFunction implements Function1 {
    public ReleasableMapFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return gf0.a((CacheReleasable) obj);
    }
}
