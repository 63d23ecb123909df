package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.data.filters.MenuBarProfileUi;

/**
 * Restart lambda that redraws the balance summary with the captured view model and both callbacks.
 */
public final class ViewModelInvoker implements en.n_2 {
    public final int changed;
    public final Function0<Unit> onBack;
    public final Function0<Unit> onDone;
    public final MenuBarProfileUi viewModel;

    public ViewModelInvoker(MenuBarProfileUi menuBarProfileUi, Function0<Unit> onBack, Function0<Unit> onDone, int changed) {
        this.viewModel = menuBarProfileUi;
        this.onBack = onBack;
        this.onDone = onDone;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        ((Integer) changedArg).intValue();
        // The captured changed value gets its lowest bit set before forwarding, for example 8
        // becomes 9.
        BalanceScreensKt.BalanceSummary(viewModel, onBack, onDone, composer, g3_2.a(changed | 1));
        return Unit.INSTANCE;
    }
}
