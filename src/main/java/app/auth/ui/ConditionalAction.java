/*
 * Wraps a no-argument action behind a flag that is fixed at construction, and runs the action on
 * invoke only when the flag is true.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final boolean enabled;
    public final Function0 action;

    public ConditionalAction(boolean enabled, Function0 action) {
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // When the flag is false, nothing runs, but Unit is still returned.
        if (this.enabled) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
