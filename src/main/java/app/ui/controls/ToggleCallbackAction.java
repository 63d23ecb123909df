/*
 * A no-argument action that sends the negation of its captured enabled flag to onToggle, so
 * enabled false always sends true; a null onToggle fails only when invoked.
 */
package app.ui.controls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallbackAction implements Function0 {
    public final Function1 onToggle;
    public final boolean enabled;

    public ToggleCallbackAction(Function1 onToggle, boolean enabled) {
        this.onToggle = onToggle;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        this.onToggle.invoke(!this.enabled);
        return Unit.INSTANCE;
    }
}
