/*
 * Kotlin Function0 whose invoke returns whatever wd0.a yields on each call.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.wd0;

public final class DefaultValueSupplier implements Function0 {

    @Override
    public Object invoke() {
        return wd0.a();
    }
}
