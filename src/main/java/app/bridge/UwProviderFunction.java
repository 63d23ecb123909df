/*
 * Function0 that takes no input and returns the result of uw5.j on every invoke.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.uw5;

public final class UwProviderFunction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return uw5.j();
    }
}
