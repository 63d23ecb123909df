/*
 * Adapts rr1.a to a Kotlin one-argument function; arguments must be Strings, or the cast throws.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.rr1;

public final class StringParseFunction implements Function1 {
    public StringParseFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return rr1.a((String) obj);
    }
}
