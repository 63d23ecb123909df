/*
 * Function1 that casts its argument to CacheReleasable and returns mv4.a of it; other types throw
 * ClassCastException.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import app.lazy.CacheReleasable;

import yads.mv4;

public final class MvFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return mv4.a((CacheReleasable) obj);
    }
}
