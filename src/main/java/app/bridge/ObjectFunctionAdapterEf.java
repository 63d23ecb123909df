/*
 * Function1 that passes its argument, uncast, to ef1.a and returns the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.ef1;

public final class ObjectFunctionAdapterEf implements Function1 {

    @Override
    public Object invoke(Object value) {
        return ef1.a(value);
    }
}
