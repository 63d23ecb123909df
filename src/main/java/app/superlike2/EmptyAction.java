/*
 * Does nothing and returns Unit, for places that require a zero-argument action.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public EmptyAction() {
    }
}
