/*
 * Composable lambda with three arguments that takes a color resource id and resolves it with
 * n3.a_2.a. It combines the color with a modifier built from i3_2.c and r0.g_2.b(3) through
 * a0.o_2.b, and then emits the result with i0.n_2.a.
 */
package app.registration.compose;

import app.layout.i3_2;

import kotlin.Unit;

import app.graphics.layer.j2_2;

import androidx.compose.runtime.o_2;

public final class ScreenContentLambda implements en.o_2 {
    @Override
    public final Object invoke(Object colorArg, Object composerArg, Object changedArg) {
        int colorRes = (Integer) colorArg;
        o_2 composer = (o_2) composerArg;
        int changed = (Integer) changedArg;
        // If both bits of mask 6 are clear, 4 is OR-ed in when e(colorRes) is true and 2
        // otherwise. For example, 0 becomes 4 or 2.
        if ((changed & 6) == 0) {
            changed |= composer.e(colorRes) ? 4 : 2;
        }
        // The check fails only when bits 2 and 16 are both set, for example changed = 18. In that
        // case only P runs.
        if (composer.w(changed & 1, (changed & 18) != 18)) {
            i0.n_2.a(
                    a0.o_2.b(
                            k2.l_2.a(
                                    i3_2.c,
                                    r0.g_2.b(
                                            3)), n3.a_2.a(colorRes, composer), j2_2.a), composer, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }

}
