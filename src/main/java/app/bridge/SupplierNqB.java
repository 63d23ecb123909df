/*
 * Kotlin Function0 whose invoke returns the result of nq0.h on each call.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.nq0;

public final class SupplierNqB implements Function0 {

    @Override
    public Object invoke() {
        return nq0.h();
    }
}
