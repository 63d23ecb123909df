package app.search.ui;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

/**
 * Replays composable.b, with the boxed flag passed second. A null flag is passed on unchanged.
 */
public final class LambdaBoolArgs implements n_2
{public final i_2 composable;
    public final Object arg1;
    public final Boolean flag;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final int changed;

    public LambdaBoolArgs(final i_2 composable, final Object arg1, final Boolean flag, final Object arg2, final Object arg3, final Object arg4, final int changed) {
        this.composable = composable;
        this.arg1 = arg1;
        this.flag = flag;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final o_2 composer = (o_2)o;
        ((Number)o2).intValue();
        // Argument order differs from the constructor: arg1, flag, then arg2 to arg4. Bit 0 is set
        // after g3_2.a.
        this.composable.b(this.arg1, this.flag, this.arg2, this.arg3, this.arg4, composer, g3_2.a(this.changed) | 0x1);
        return Unit.INSTANCE;
    }
}
