/*
 * Kotlin zero-argument function that returns h74.c's result each time it is invoked.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.h74;

public final class SdkDefaultSupplier implements Function0 {

    @Override
    public final Object invoke() {

        return h74.c();

    }

}
