/*
 * Adapts the no-argument call g05.a to a Kotlin Function0, returning its result on each invoke.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.g05;

public final class InstanceSupplier implements Function0 {
    public InstanceSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return g05.a();
    }
}
