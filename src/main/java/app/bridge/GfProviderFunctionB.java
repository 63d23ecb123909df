/*
 * Function0 that takes no input and returns the result of gf0.m on every invoke.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.gf0;

public final class GfProviderFunctionB implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return gf0.m();
    }
}
