/*
 * Built like SdkMapFunction, but it sends the argument to gl1.e instead.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.gl1;

public final class SdkMapFunctionB implements Function1 {

    @Override
    public final Object invoke(Object p0) {

        return gl1.e(p0);

    }

}
