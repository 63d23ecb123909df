/*
 * Function1 that passes its argument, uncast, to tz1.c and returns the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.tz1;

public final class ObjectFunctionAdapterTz implements Function1 {

    @Override
    public Object invoke(Object value) {
        return tz1.c(value);
    }
}
