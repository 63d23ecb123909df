/*
 * Two-argument function that ignores its second constructor int and arg2, casts arg1 to a
 * Composer, and passes kind, updateChangedFlags(1) and the Composer to StagingScaffold.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextFieldAction implements Function2 {
    public final int kind;

    public TextFieldAction(int kind, int unused) { this.kind = kind; }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer object = (Composer) arg1;
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        StagingButtonsKt.StagingScaffold(this.kind, n, object);
        return Unit.INSTANCE;
    }
}
