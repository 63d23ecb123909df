package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback that does nothing and returns Unit.INSTANCE.
 */
public final class EmptyLambda implements Function0 {
    public EmptyLambda() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
