package app.search.ui;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

/**
 * Replays composable.h with two stored arguments and the stored changed flags.
 */
public final class LambdaTwoArgs implements n_2
{public final i_2 composable;
    public final Object arg1;
    public final Object arg2;
    public final int changed;

    public LambdaTwoArgs(final i_2 composable, final Object arg1, final Object arg2, final int changed) {
        this.composable = composable;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final o_2 composer = (o_2)o;
        ((Number)o2).intValue();
        // Bit 0 is set on the result of g3_2.a, not on changed before the call.
        this.composable.h(this.arg1, this.arg2, composer, g3_2.a(this.changed) | 0x1);
        return Unit.INSTANCE;
    }
}
