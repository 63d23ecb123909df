/*
 * Adapts sr0.a to a Kotlin one-argument function, passing the argument through without any cast.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.sr0;

public final class ResolveFunction implements Function1 {
    public ResolveFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return sr0.a(obj);
    }
}
