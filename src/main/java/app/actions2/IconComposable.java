/*
 * Checks the changed mask through composer.w (for mask 2 it passes 0 and false), then calls
 * i0.n_2.a with i3_2.c when that returns true, or composer.P() when it returns false.
 */
package app.actions2;

import app.layout.i3_2;
import kotlin.Unit;

public final class IconComposable implements en.n_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            i0.n_2.a(i3_2.c, composer, 6);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
