/*
 * No-op Function0: invoke does nothing and returns Kotlin's Unit singleton.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction1 implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
