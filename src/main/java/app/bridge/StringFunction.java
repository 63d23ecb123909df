/*
 * Casts its argument to String and returns wr0.a of it.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.wr0;

public final class StringFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return wr0.a((String) obj);
    }
}
