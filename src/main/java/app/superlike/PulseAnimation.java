/*
 * Keyframes for a 685 ms scale pulse. The value holds 1.0 until 275 ms, grows to 1.06 by 400 ms
 * and holds it to 450 ms, dips to 0.97 by 600 ms and holds it to 635 ms, then returns to 1.0 at
 * 685 ms.
 */
package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import y.g0_2;
import y.y0_2;

public final class PulseAnimation implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        y0_2.b_2 animateFloat = (y0_2.b_2) obj;
        animateFloat.a = 685;
        animateFloat.a(0, Float.valueOf(1.0f));
        animateFloat.a(275, Float.valueOf(1.0f)).b = g0_2.b;
        animateFloat.a(400, Float.valueOf(1.06f));
        animateFloat.a(450, Float.valueOf(1.06f)).b = g0_2.c;
        animateFloat.a(600, Float.valueOf(0.97f));
        animateFloat.a(635, Float.valueOf(0.97f)).b = g0_2.a;
        // The last keyframe sits exactly at the duration, so the pulse ends at the same 1.0 it
        // started from.
        animateFloat.a(685, Float.valueOf(1.0f));
        return Unit.INSTANCE;
    }
}
