package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A no-op lambda used as a placeholder callback taking a long.
 */
public final class LongConsumer implements Function1 {

    /**
     * Does nothing with the value, but a non-Long argument still fails the cast.
     */
    @Override
    public final Object invoke(Object value) {
        ((Long) value).longValue();
        return Unit.INSTANCE;
    }
}
