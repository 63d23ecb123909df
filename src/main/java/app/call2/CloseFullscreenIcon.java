/*
 * Composable body that draws the round_close_fullscreen_24 drawable, with a modifier built by
 * r2_2.f from 24 and with j1_2.d, when w allows it. Otherwise it calls P.
 */
package app.call2;

import app.layout.r2_2;

import app.sheet.q3_2;

import kotlin.Unit;

import app.graphics.layer.j1_2;

public final class CloseFullscreenIcon implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        // For example, changed 6 gives 6 & 3 = 2, so false is passed to w.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            g2.h_2 modifier = r2_2.f(g2.h_2.a_2.b, 24);
            q3_2.a(n3.c_2.a(mint.dating.R.drawable.round_close_fullscreen_24, 0, composer), null, modifier, j1_2.d, composer, 3512, 0);
        } else {
            composer.P();
        }

        return Unit.INSTANCE;
    }
}
