/*
 * Function1 that casts its argument to l20_2 and returns the result of a30.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.a30;
import yads.l20_2;

public final class ObjectFunctionAdapterA30 implements Function1 {

    @Override
    public Object invoke(Object value) {
        return a30.a((l20_2) value);
    }
}
