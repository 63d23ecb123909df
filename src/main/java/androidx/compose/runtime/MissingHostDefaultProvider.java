/*
 * A zero-argument function that never returns: each call throws IllegalStateException naming
 * LocalHostDefaultProvider as absent.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class MissingHostDefaultProvider implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
    }
}
