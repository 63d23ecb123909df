/*
 * Adapts a no-argument action into a one-argument callback. The result it receives is ignored, and
 * the action runs once per call.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ErrorCallback implements Function1 {

    public final Function0 action;

    public ErrorCallback(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object result) {
        action.invoke();
        return Unit.INSTANCE;
    }
}
