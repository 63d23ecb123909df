/*
 * A no-argument callback that, when invoked, hides the software keyboard and clears focus through
 * the shared screen helper, using the controller and reference captured at construction, then
 * returns Unit.
 */
package app.profile.day2;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l2.r_2;

public final class ClearSelectionAction implements Function0 {
    public ClearSelectionAction(final SoftwareKeyboardController host, final r_2 lifecycleRef) {
        this.host = host;
        this.lifecycleRef = lifecycleRef;
    }

    @Override
    public Object invoke() {
        VelsaVikScreenKt.hideKeyboardAndClearFocus(host, lifecycleRef);
        return Unit.INSTANCE;
    }
    public final SoftwareKeyboardController host;
    public final r_2 lifecycleRef;
}
