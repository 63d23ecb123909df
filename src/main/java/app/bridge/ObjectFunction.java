/*
 * Stateless function passing its argument untouched to sd1.a and returning the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.sd1;

public final class ObjectFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return sd1.a(obj);
    }
}
