/*
 * Kotlin Function0 whose invoke returns the result of ha6.a on each call.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.ha6;

public final class SupplierHa6 implements Function0 {

    @Override
    public Object invoke() {
        return ha6.a();
    }
}
