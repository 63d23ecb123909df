package app.ui.actions;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

/**
 * Renders StagingScaffold for kind with arg1 as composer. arg2 is never read.
 */
public final class TextFieldAction implements en.n_2 {
    public final int kind;

    /**
     * Only kind is stored; the second int is ignored.
     */
    public TextFieldAction(int kind, int unused) { this.kind = kind; }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        p1.o_2 object = (p1.o_2) arg1;
        int n = g3_2.a(1);
        StagingButtonsKt.StagingScaffold(this.kind, n, object);
        return Unit.INSTANCE;
    }
}
