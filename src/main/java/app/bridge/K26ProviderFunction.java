/*
 * Function0 that takes no input and returns the result of k26.b on every invoke.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.k26;

public final class K26ProviderFunction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return k26.b();
    }
}
