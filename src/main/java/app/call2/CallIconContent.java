/*
 * Composable body that draws one icon from the drawable resource $iconRes, tinted with $tintColor
 * converted by l1_2.b. When w returns false for the changed bits, it calls P instead of drawing.
 */
package app.call2;

import app.sheet.q3_2;

import kotlin.Unit;

import app.graphics.layer.l1_2;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

public final class CallIconContent implements kotlin.jvm.functions.Function2 {
    public final int $iconRes;
    public final int $tintColor;

    public CallIconContent(int iconRes, int tintColor) {
        this.$iconRes = iconRes;
        this.$tintColor = tintColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
        // changed & 3 equal to 2 passes false to w, for example changed 2 or 6, while 1 and 3 pass
        // true.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            q3_2.a(n3.c_2.a(this.$iconRes, 0, composer), null, null, l1_2.b(this.$tintColor), composer, 56, 4);
        } else {
            composer.P();
        }

        return Unit.INSTANCE;
    }
}
