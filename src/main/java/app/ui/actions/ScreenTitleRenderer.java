/*
 * Two-argument function that casts arg1 to a Composer, ignores arg2, and calls StagingButtons with
 * updateChangedFlags(1) first and the Composer second.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenTitleRenderer implements Function2 {
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer it = (Composer) arg1;
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        StagingButtonsKt.StagingButtons(n, it);
        return Unit.INSTANCE;
    }
}
