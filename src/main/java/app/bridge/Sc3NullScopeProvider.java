/*
 * Zero-argument function that calls sc3.a with an explicitly null f0_2 argument and returns the
 * result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.sc3;

public final class Sc3NullScopeProvider implements Function0 {
    // no captures
    @Override
    public final Object invoke() {
        return sc3.a((zp.f0_2) null);
    }
}
