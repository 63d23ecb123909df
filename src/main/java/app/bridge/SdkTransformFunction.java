/*
 * Kotlin one-argument function that forwards its argument, uncast, to jq1.b.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.jq1;

public final class SdkTransformFunction implements Function1 {

    @Override
    public final Object invoke(Object p0) {

        return jq1.b(p0);

    }

}
