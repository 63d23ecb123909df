/*
 * Kotlin function that casts the argument to String and passes it to tr1.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.tr1;

public final class StringMapFunctionC implements Function1 {

    @Override
    public final Object invoke(Object p0) {

        return tr1.a((String) p0);

    }

}
