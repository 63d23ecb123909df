/*
 * A no-argument function that returns the result of s45.a on each call.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.s45;

public final class S45Supplier implements Function0 {
    public final Object invoke() {
        return s45.a();
    }
}
