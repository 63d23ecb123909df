/*
 * Function1 that casts its argument to String and returns whatever d82.a yields for it.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.d82;

public final class DecodeStringFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return d82.a((String) obj);
    }
}
