/*
 * Zero-argument function that returns jk1.b() each time it is invoked.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.jk1;

public final class Jk1Provider implements Function0 {
    // no captures
    @Override
    public final Object invoke() {
        return jk1.b();
    }
}
