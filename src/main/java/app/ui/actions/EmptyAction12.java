/*
 * No-op Function0 whose invoke does nothing but return Unit.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction12 implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
