package app.ui;

import kotlin.jvm.functions.Function1;

/**
 * Creates a scroll state at the given position.
 */
public final class IntStateFactory implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        // A null argument fails here with NullPointerException when unboxed.
        int intValue = (Integer) p1;
        return new ScrollState(intValue);
    }
}
