/*
 * Compose content lambda that, when the check on the composer passes, draws the back drawable
 * resource through q3_2.a; otherwise it only calls P.
 */
package app.registration.compose;

import app.sheet.q3_2;

import kotlin.Unit;

import androidx.compose.runtime.o_2;

public final class BackIconContent implements en.n_2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        int i = (Integer) changedArg;
        // (i & 3) != 2 is false only when the low two bits are exactly 10. For example, i = 2
        // gives false, while i = 3 gives true.
        if (composer.w(i & 1, (i & 3) != 2)) {
            q3_2.a(
                    n3.c_2.a(
                            mint.dating.R.drawable.ic_back_new, 0, composer), null, null, 0L, composer, 56, 12);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }

}
