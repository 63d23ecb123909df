/*
 * Maps its argument through uq3.b and returns the result unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.uq3;

public final class UqMapper implements Function1 {
    public final Object invoke(Object obj) {
        return uq3.b(obj);
    }
}
