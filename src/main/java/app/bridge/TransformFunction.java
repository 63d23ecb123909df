/*
 * Adapts the static call bt4.c to a Kotlin one-argument function, passing the argument unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.bt4;

public final class TransformFunction implements Function1 {
    public TransformFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return bt4.c(obj);
    }
}
