/*
 * Adapts the static call q52.c to a Kotlin one-argument function, passing the input unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.q52;

public final class ConvertFunction implements Function1 {
    public ConvertFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return q52.c(obj);
    }
}
