/*
 * Kotlin one-argument function that passes its argument to gl1.d without a cast.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.gl1;

public final class SdkMapFunction implements Function1 {

    @Override
    public final Object invoke(Object p0) {

        return gl1.d(p0);

    }

}
