package app.ui;

import kotlin.jvm.functions.Function0;

/**
 * Creates a default {@link ComplaintTargetType}.
 */
public final class StateFactory implements Function0 {

    @Override
    public final Object invoke() {
        // Each call returns a fresh default instance; nothing is shared.
        return new ComplaintTargetType();
    }
}
