/*
 * Maps its argument through wo2.c and returns the result unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.wo2;

public final class WoMapper implements Function1 {
    public final Object invoke(Object obj) {
        return wo2.c(obj);
    }
}
