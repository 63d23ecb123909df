package app.ui.actions;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

/**
 * Renders StagingButtons with arg1 as the composer; arg2 is ignored.
 */
public final class ScreenTitleRenderer implements en.n_2 {
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        p1.o_2 it = (p1.o_2) arg1;
        int n = g3_2.a(1);
        StagingButtonsKt.StagingButtons(n, it);
        return Unit.INSTANCE;
    }
}
