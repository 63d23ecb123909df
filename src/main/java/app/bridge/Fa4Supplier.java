/*
 * A no-argument function that returns whatever fa4.a produces on each call.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.fa4;

public final class Fa4Supplier implements Function0 {
    public final Object invoke() {
        return fa4.a();
    }
}
