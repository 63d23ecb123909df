/*
 * Kotlin function that casts its argument to String before delegating to x01.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.x01;

public final class StringMapFunction implements Function1 {

    @Override
    public final Object invoke(Object p0) {

        return x01.a((String) p0);

    }

}
