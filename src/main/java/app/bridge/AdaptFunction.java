/*
 * Adapts the static call jo0.a to a Kotlin one-argument function, passing each input unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.jo0;

public final class AdaptFunction implements Function1 {
    public AdaptFunction() {
    }

    /**
     * Returns whatever jo0.a produces for the argument, including for null.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return jo0.a(obj);
    }
}
