/*
 * No-op Function0: invoke has no side effects and returns Unit.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction11 implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
