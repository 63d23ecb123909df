/*
 * Function1 that passes its argument, uncast, to s11.b and returns the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.s11;

public final class ObjectFunctionAdapterS11 implements Function1 {

    @Override
    public Object invoke(Object value) {
        return s11.b(value);
    }
}
