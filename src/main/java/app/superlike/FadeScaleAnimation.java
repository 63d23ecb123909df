/*
 * Fills a keyframe builder for a 685 ms float animation. The value stays at 0 until 250 ms, rises
 * to peakValue by 325 ms and holds it to 425 ms, moves to reboundValue by 575 ms and holds it to
 * 615 ms, then reaches 0 at 665 ms and stays there until the end.
 */
package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import y.g0_2;
import y.h0_2;
import y.y0_2;

public final class FadeScaleAnimation implements Function1 {
    public final float peakValue;
    public final float reboundValue;

    public FadeScaleAnimation(float f, float f2) {
        this.peakValue = f;
        this.reboundValue = f2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        y0_2.b_2 animateFloat = (y0_2.b_2) obj;
        animateFloat.a = 685;
        animateFloat.a(0, Float.valueOf(0.0f));
        // Assigning b on a keyframe sets the easing for the segment that starts there; for
        // example, the rise from 250 to 325 ms uses g0_2.b.
        animateFloat.a(250, Float.valueOf(0.0f)).b = g0_2.b;
        animateFloat.a(325, Float.valueOf(this.peakValue));
        animateFloat.a(425, Float.valueOf(this.peakValue)).b = h0_2.d;
        animateFloat.a(575, Float.valueOf(this.reboundValue));
        animateFloat.a(615, Float.valueOf(this.reboundValue)).b = g0_2.a;
        animateFloat.a(665, Float.valueOf(0.0f));
        return Unit.INSTANCE;
    }
}
