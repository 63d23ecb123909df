/*
 * Kotlin one-argument function that hands its argument to vg2.b and returns the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.vg2;

public final class SdkValueFunction implements Function1 {

    @Override
    public final Object invoke(Object p0) {

        return vg2.b(p0);

    }

}
