/*
 * Wraps a no-argument action. On each invoke it hides the keyboard and clears focus first, then
 * calls the stored action, ignores its result and returns Unit.
 */
package app.profile.day2;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l2.r_2;

public final class ResetThenNotifyAction implements Function0 {
    public ResetThenNotifyAction(final Function0 action, final SoftwareKeyboardController host, final r_2 lifecycleRef) {
        this.action = action;
        this.host = host;
        this.lifecycleRef = lifecycleRef;
    }

    @Override
    public Object invoke() {
        VelsaVikScreenKt.hideKeyboardAndClearFocus(host, lifecycleRef);
        // The keyboard helper has already run if this call throws.
        action.invoke();
        return Unit.INSTANCE;
    }
    public final Function0 action;
    public final SoftwareKeyboardController host;
    public final r_2 lifecycleRef;
}
