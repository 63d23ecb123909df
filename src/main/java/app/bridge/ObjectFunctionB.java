/*
 * Stateless function passing its argument untouched to qj1.d and returning the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.qj1;

public final class ObjectFunctionB implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return qj1.d(obj);
    }
}
