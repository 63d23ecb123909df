package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that does nothing and always returns Unit.
 */
public final class UnitAction2 implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
