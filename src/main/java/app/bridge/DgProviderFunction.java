/*
 * Function0 that takes no input and returns the result of dg0.a on every invoke.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.dg0;

public final class DgProviderFunction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return dg0.a();
    }
}
