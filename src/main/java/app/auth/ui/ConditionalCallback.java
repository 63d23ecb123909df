/*
 * A zero-argument callback that runs its stored action only when the captured condition is true.
 */
package app.auth.ui;

import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalCallback implements Function0 {
    public final boolean condition;
    public final FocusManager state;
    public final Function0 action;

    public ConditionalCallback(boolean condition, FocusManager state, Function0 action) {
        this.condition = condition;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // When condition is false, focus stays as it is and action is skipped; when it is true,
        // focus is cleared before the action runs.
        if (this.condition) {
            this.state.clearFocus(true);
            this.action.invoke();
        }

        return Unit.INSTANCE;
    }
}
