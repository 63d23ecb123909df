/*
 * Holds the arguments of one ChangePhoneContinuation.render call, so that call can be replayed
 * later as a function of a composer and an int.
 */
package app.ui.state;

import i4.z0_2;

import kotlin.Unit;

import app.ui.bottomsheet.v3_2;

import androidx.compose.runtime.g3_2;

public final class ContentInvoker implements en.n_2 {
    public final z0_2 navigator;
    public final z1.i_2 stateA;
    public final v3_2 viewModel;
    public final z1.i_2 stateB;
    public final int flags;

    public ContentInvoker(z0_2 navigator, z1.i_2 stateA, v3_2 viewModel, z1.i_2 stateB, int flags) {
        this.navigator = navigator;
        this.stateA = stateA;
        this.viewModel = viewModel;
        this.stateB = stateB;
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
        // The stored flags get bit 0 set before g3_2.a; for example, flags 4 become 5, and flags 5
        // stay 5.
        value = g3_2.a(flags | 1);
        // The argument order matches the constructor: navigator, stateA, viewModel, stateB, then
        // the composer and flags.
        ChangePhoneContinuation.render(navigator, stateA, viewModel, stateB, composer, value);
        return Unit.INSTANCE;
    }
}
