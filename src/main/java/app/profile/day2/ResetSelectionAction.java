/*
 * Hides the keyboard and clears focus, then writes the CountryTab singleton into the stored
 * MutableState and returns Unit. Compose code that reads that state is recomposed when the stored
 * value changes.
 */
package app.profile.day2;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l2.r_2;

import androidx.compose.runtime.MutableState;

import app.ui.profile2.VelsaVikTab;

public final class ResetSelectionAction implements Function0 {
    public ResetSelectionAction(final SoftwareKeyboardController host, final r_2 lifecycleRef,
                                final MutableState state) {
        this.host = host;
        this.lifecycleRef = lifecycleRef;
        this.state = state;
    }

    @Override
    public Object invoke() {
        VelsaVikScreenKt.hideKeyboardAndClearFocus(host, lifecycleRef);
        // This is always the same CountryTab instance, whatever tab the state held before.
        state.setValue(VelsaVikTab.CountryTab.INSTANCE);
        return Unit.INSTANCE;
    }
    public final SoftwareKeyboardController host;
    public final r_2 lifecycleRef;
    public final MutableState state;
}
