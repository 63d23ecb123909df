/*
 * Adapts wu1.a to a Kotlin one-argument function, passing the argument unchanged and returning its
 * result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.wu1;

public final class ObjectMapFunction implements Function1 {
    public ObjectMapFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return wu1.a(obj);
    }
}
