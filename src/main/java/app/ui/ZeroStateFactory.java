package app.ui;

import kotlin.jvm.functions.Function0;

/**
 * Provides a scroll state starting at position 0.
 */
public final class ZeroStateFactory implements Function0 {

    @Override
    public final Object invoke() {
        // Each call makes a new state, so callers never share one.
        return new ScrollState(0);
    }
}
