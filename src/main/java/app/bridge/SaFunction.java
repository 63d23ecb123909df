/*
 * Function1 returning sa1.c of its argument, with no cast or check of its own.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.sa1;

public final class SaFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return sa1.c(obj);
    }
}
