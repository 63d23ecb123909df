/*
 * Captures a MenuBarItem and a callback. Each time Compose calls it with a composer, it draws the
 * item again through MenuBarItemViewsKt.drawItem.
 */
package app.menu;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class BoundStateInvoker implements Function2 {
    public final Function0<Unit> block;
    public final MenuBarItem state;

    public BoundStateInvoker(MenuBarItem state, Function0<Unit> block, int changed) {
        this.state = state;
        this.block = block;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The constructor's changed argument is not stored, so the mask passed here is always
        // updateChangedFlags(1).
        MenuBarItemViewsKt.drawItem(state, block, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
