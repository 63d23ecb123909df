/*
 * Returns a new e4.h_2 built with 310 on every call; no instance is shared.
 */
package app.theme;

import kotlin.jvm.functions.Function0;

public final class DefaultHolderFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new e4.h_2(310);
    }
}
