/*
 * Holds the arguments of one ChangePhoneContinuation.renderBasic call, so that call can be
 * replayed as a function of a composer and an int.
 */
package app.ui.state;

import kotlin.Unit;

import app.ui.bottomsheet.v3_2;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.g3_2;

public final class BoundContentInvoker implements en.n_2 {
    public final v3_2 viewModel;
    public final d2_2 stateHolder;
    public final z1.i_2 content;
    public final int flags;

    public BoundContentInvoker(v3_2 viewModel, d2_2 stateHolder, z1.i_2 content, int flags) {
        this.viewModel = viewModel;
        this.stateHolder = stateHolder;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        p1.o_2 composer;
        int value;
        // The first argument must be a p1.o_2, and the second a non-null Integer, or the casts
        // throw.
        composer = (p1.o_2) object;
        ((Integer) (Object) object2).intValue();
        // Bit 0 of the stored flags is set before g3_2.a; for example, flags 6 become 7, and flags
        // 7 stay 7.
        value = g3_2.a(flags | 1);
        // The stored values are passed in constructor order, followed by the composer and the
        // derived flags.
        ChangePhoneContinuation.renderBasic(viewModel, stateHolder, content, composer, value);
        return Unit.INSTANCE;
    }
}
