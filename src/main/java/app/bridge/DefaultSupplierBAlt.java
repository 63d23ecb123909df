/*
 * Kotlin zero-argument function returning ee0.b's result on every invocation.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.ee0;

public final class DefaultSupplierBAlt implements Function0 {

    @Override
    public final Object invoke() {

        return ee0.b();

    }

}
