/*
 * Behaves exactly like RecomposeScopeSkipper. Bit 0 and the "low two bits are not 2" test go to
 * composer.w, and composer.P() runs when w returns false.
 */
package androidx.compose.runtime;

import kotlin.Unit;

import androidx.compose.runtime.o_2;

public final class RecomposeScopeSkipper2 implements en.n_2 {

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        o_2 composer = (o_2) composerValue;
        int changed = (Integer) changedValue;
        if (!composer.w(changed & 1, (changed & 3) != 2)) {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
