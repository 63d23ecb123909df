/*
 * Kotlin zero-argument function returning ca4.a's result on each call.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.ca4;

public final class DefaultSupplier implements Function0 {

    @Override
    public final Object invoke() {

        return ca4.a();

    }

}
