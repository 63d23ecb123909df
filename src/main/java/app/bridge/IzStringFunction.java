/*
 * Function1 that casts its argument to String and returns iz1.a of it.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.iz1;

public final class IzStringFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return iz1.a((String) obj);
    }
}
