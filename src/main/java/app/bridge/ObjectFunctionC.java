/*
 * Stateless function passing its argument untouched to lh1.e and returning the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.lh1;

public final class ObjectFunctionC implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return lh1.e(obj);
    }
}
