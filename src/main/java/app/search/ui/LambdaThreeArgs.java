package app.search.ui;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

/**
 * Replays composable.f with three stored arguments and the stored changed flags.
 */
public final class LambdaThreeArgs implements n_2
{public final i_2 composable;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int changed;

    public LambdaThreeArgs(final i_2 composable, final Object arg1, final Object arg2, final Object arg3, final int changed) {
        this.composable = composable;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final o_2 composer = (o_2)o;
        ((Number)o2).intValue();
        // Bit 0 is ORed into the value returned by g3_2.a, so the call always sees it set.
        this.composable.f(this.arg1, this.arg2, this.arg3, composer, g3_2.a(this.changed) | 0x1);
        return Unit.INSTANCE;
    }
}
