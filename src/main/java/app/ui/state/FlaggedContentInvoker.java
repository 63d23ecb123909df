/*
 * Holds the arguments of one ChangePhoneContinuation.renderScoped call, including a coroutine
 * scope and an enabled flag, so that call can be replayed as a function of a composer and an int.
 */
package app.ui.state;

import i4.z0_2;

import kotlin.Unit;

import app.ui.bottomsheet.v3_2;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.g3_2;

public final class FlaggedContentInvoker implements en.n_2 {
    public final z0_2 navigator;
    public final v3_2 viewModel;
    public final zp.f0_2 scope;
    public final boolean enabled;
    public final d2_2 stateHolder;
    public final z1.i_2 content;
    public final int flags;

    public FlaggedContentInvoker(z0_2 navigator, v3_2 viewModel, zp.f0_2 scope, boolean enabled, d2_2 stateHolder, z1.i_2 content, int flags) {
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.scope = scope;
        this.enabled = enabled;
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
        // Bit 0 of the stored flags is forced on before g3_2.a; for example, flags 0 become 1.
        value = g3_2.a(flags | 1);
        // The same scope, enabled value and state holder given at construction are passed on each
        // call.
        ChangePhoneContinuation.renderScoped(navigator, viewModel, scope, enabled, stateHolder, content, composer, value);
        return Unit.INSTANCE;
    }
}
