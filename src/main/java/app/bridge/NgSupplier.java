/*
 * A no-argument function that returns the result of ng0.a on each call.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.ng0;

public final class NgSupplier implements Function0 {
    public final Object invoke() {
        return ng0.a();
    }
}
