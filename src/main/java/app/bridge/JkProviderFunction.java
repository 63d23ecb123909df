/*
 * Function0 that takes no input and returns the result of jk1.c on every invoke.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.jk1;

public final class JkProviderFunction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return jk1.c();
    }
}
