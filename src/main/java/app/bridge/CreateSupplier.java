/*
 * Adapts the no-argument call kk6.a to a Kotlin Function0, returning its result on each invoke.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.kk6;

public final class CreateSupplier implements Function0 {
    public CreateSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return kk6.a();
    }
}
