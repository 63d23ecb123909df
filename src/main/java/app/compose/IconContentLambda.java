/*
 * When the composer.w check on the low flag bits passes, draws the grey copy drawable tinted with
 * the secondary text color through q3_2.a, with modifier i3_2.k(..., 24) and a null second
 * argument. Otherwise it calls composer.P().
 */
package app.compose;

import en.n_2;

import app.layout.i3_2;

import app.sheet.q3_2;

import kotlin.Unit;

import mint.dating.R;

import androidx.compose.runtime.o_2;

public final class IconContentLambda implements n_2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        Integer flags = (Integer) p2;

        int valueFlags = flags & 1;

        if (composer.w(valueFlags, (flags & 3) != 2)) {
            g2.h_2 modifier = i3_2.k(g2.h_2.a_2.b, 24);
            int valueRes = R.drawable.icn_sm_copy_grey;
            int content = R.color.tabor_base_secondary_text_color;
            q3_2.a(n3.c_2.a(valueRes, 0, composer), null, modifier, n3.a_2.a(content, composer), composer, 440, 0);
        } else {
            composer.P();
        }

        return Unit.INSTANCE;
    }
}
