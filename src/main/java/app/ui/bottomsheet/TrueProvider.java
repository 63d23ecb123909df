/*
 * Returns the shared Boolean.TRUE on every call, so no new Boolean is allocated.
 */
package app.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

import runtime.ProvidedLocal;

// Provides "true"
public final class TrueProvider implements Function0 {
    @Override
    public final Object invoke() {
        ProvidedLocal local = CacheReleasable.local;
        return Boolean.TRUE;
    }
}
