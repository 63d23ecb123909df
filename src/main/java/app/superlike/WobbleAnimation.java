/*
 * Keyframes for a 685 ms float animation around 15. The value holds 15 until 270 ms, rises to 21
 * by 395 ms and holds it to 445 ms, falls to 11 by 595 ms and holds it to 625 ms, then ends back
 * at 15.
 */
package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import y.g0_2;
import y.y0_2;

public final class WobbleAnimation implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        y0_2.b_2 animateFloat = (y0_2.b_2) obj;
        // Start and end are both 15, so one run hands over to the next without a jump.
        animateFloat.a = 685;
        animateFloat.a(0, Float.valueOf(15.0f));
        animateFloat.a(270, Float.valueOf(15.0f)).b = g0_2.b;
        animateFloat.a(395, Float.valueOf(21.0f));
        animateFloat.a(445, Float.valueOf(21.0f)).b = g0_2.c;
        animateFloat.a(595, Float.valueOf(11.0f));
        animateFloat.a(625, Float.valueOf(11.0f)).b = g0_2.a;
        animateFloat.a(685, Float.valueOf(15.0f));
        return Unit.INSTANCE;
    }
}
