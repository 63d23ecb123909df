/*
 * Composable lambda that draws one element bound to the held session, using a modifier built from
 * a 0.6 factor and a layout value, and skips drawing when the composer says the group need not
 * run.
 */
package app.call2;

import app.ui.y1_2;

import app.layout.i3_2;

import kotlin.Unit;

public final class CallButtonComposable implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ s2.a_2 sessionHolder;
    public /* synthetic */ CallButtonComposable(s2.a_2 __d_sessionHolder) { this.sessionHolder = __d_sessionHolder; }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        p1.o_2 $composer = (p1.o_2) arg0;
        // Bit 0 of $changed goes to w as is, and the second argument is true unless the low two
        // bits are exactly binary 10: for $changed 2 it is false, for 3 it is true.
        int $changed = ((Number) arg1).intValue();
        // draws only when the composer has to run this group, else skips it
        if ($composer.w($changed & 1, ($changed & 3) != 2)) {
            g2.h_2 modifier = k2.a_2.a(g2.h_2.a_2.b, 0.6F).J1(i3_2.c);
            y1_2.a(this.sessionHolder, null, modifier, null, f3.j_2.a_2.c, 0.0f, null, $composer, 25016, 104);
        } else {
            $composer.P();
        }
        return Unit.INSTANCE;
    }
}
