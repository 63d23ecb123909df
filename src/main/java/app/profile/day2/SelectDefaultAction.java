/*
 * A no-argument callback that passes the stored onSelect handler, keyboard controller and
 * reference, together with the Load action singleton, to VelsaVikScreenKt.dispatchAction, then
 * returns Unit. Unlike the sibling actions, it does not call the keyboard helper directly; that
 * work is left to dispatchAction.
 */
package app.profile.day2;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l2.r_2;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

public final class SelectDefaultAction implements Function0 {
    public SelectDefaultAction(final SoftwareKeyboardController host, final Function1 onSelect,
                               final r_2 lifecycleRef) {
        this.onSelect = onSelect;
        this.host = host;
        this.lifecycleRef = lifecycleRef;
    }

    @Override
    public Object invoke() {
        VelsaVikScreenKt.dispatchAction(onSelect, host, lifecycleRef, VelsaVikViewModel.Actions.Load.INSTANCE);
        return Unit.INSTANCE;
    }
    public final Function1 onSelect;
    public final SoftwareKeyboardController host;
    public final r_2 lifecycleRef;
}
