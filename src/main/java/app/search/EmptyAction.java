package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-op callback with no state. Every call only returns Unit.INSTANCE.
 */
public final class EmptyAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
