/*
 * Zero-argument function that returns whatever gf0.k() produces on each call.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.gf0;

public final class Gf0KProvider implements Function0 {
    // no captures
    @Override
    public final Object invoke() {
        return gf0.k();
    }
}
