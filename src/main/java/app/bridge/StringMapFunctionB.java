/*
 * Kotlin function that casts its input to String and returns zu0.a's result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.zu0;

public final class StringMapFunctionB implements Function1 {

    @Override
    public final Object invoke(Object p0) {

        return zu0.a((String) p0);

    }

}
