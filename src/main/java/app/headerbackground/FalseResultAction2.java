/*
 * Zero-argument callback that returns StateFactory.create(Boolean.FALSE), calling the factory
 * again on every invoke.
 */
package app.headerbackground;

import kotlin.jvm.functions.Function0;

import state.StateFactory;

public final class FalseResultAction2 implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return StateFactory.create(Boolean.FALSE);
    }
}
