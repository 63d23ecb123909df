/*
 * Maps its argument through u62.c and returns the result unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.u62;

public final class U62Mapper implements Function1 {
    public final Object invoke(Object obj) {
        return u62.c(obj);
    }
}
