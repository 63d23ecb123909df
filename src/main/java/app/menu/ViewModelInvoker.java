/*
 * Replays BalanceScreensKt.BalanceSummary for a MenuBarProfileUi with its back and done callbacks,
 * so Compose can run that call again with a new composer. The boxed mask argument is unboxed and
 * then ignored.
 */
package app.menu;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.data.filters.MenuBarProfileUi;

public final class ViewModelInvoker implements Function2 {
    public final int changed;
    public final Function0<Unit> onBack;
    public final Function0<Unit> onDone;
    public final MenuBarProfileUi viewModel;

    public ViewModelInvoker(MenuBarProfileUi viewModel, Function0<Unit> onBack, Function0<Unit> onDone, int changed) {
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onDone = onDone;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored mask, with its lowest bit set (0 becomes 1), is what updateChangedFlags
        // receives.
        BalanceScreensKt.BalanceSummary(viewModel, onBack, onDone, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
