/*
 * Zero-argument function that returns sc_2.a() on each invoke.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

public final class ScProvider implements Function0 {
    // no captures
    @Override
    public final Object invoke() {
        return yads.sc_2.a();
    }
}
