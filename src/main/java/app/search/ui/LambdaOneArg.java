package app.search.ui;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

/**
 * Replays composable.j with one stored argument and the stored changed flags.
 */
public final class LambdaOneArg implements n_2
{public final i_2 composable;
    public final Object arg1;
    public final int changed;

    public LambdaOneArg(final i_2 composable, final Object arg1, final int changed) {
        this.composable = composable;
        this.arg1 = arg1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final o_2 composer = (o_2)o;
        ((Number)o2).intValue();
        // Bit 0 is set after g3_2.a runs, not on changed itself.
        this.composable.j(this.arg1, composer, g3_2.a(this.changed) | 0x1);
        return Unit.INSTANCE;
    }
}
