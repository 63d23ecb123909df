/*
 * Callback that re-invokes ChipsList on each call, passing the captured m0_2 provider, the
 * composer it is given, and g3_2.a(1) as flags.
 */
package app.ui.composables;

import k0.m0_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class DispatchLambda implements en.n_2 {
    public final m0_2 provider;

    public DispatchLambda(m0_2 stateProvider, int i) {
        this.provider = stateProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        o_2 composer = (o_2) obj;
        int updateChangedFlags = g3_2.a(1);
        ChipsKt.ChipsList(this.provider, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
