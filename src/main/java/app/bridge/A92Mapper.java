/*
 * Adapts a92.a to a Kotlin one-argument function and passes the argument straight through to it.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.a92;

public final class A92Mapper implements Function1 {
    public final Object invoke(Object obj) {
        return a92.a(obj);
    }
}
