/*
 * Casts its argument to String and returns ak1.a of it.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.ak1;

public final class StringFunctionB implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ak1.a((String) obj);
    }
}
