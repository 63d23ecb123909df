/*
 * Turns a packed size into two float states. The width goes into widthState. A scale derived from
 * width, height and a fixed 17.5-degree tangent goes into scaleState.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import e4.q_2;

import androidx.compose.runtime.MutableFloatState;

public final class ChartSizeAction implements Function1 {
    public final a2_2 widthState;
    public final a2_2 scaleState;

    public ChartSizeAction(a2_2 mutableFloatState, a2_2 mutableFloatState2) {
        this.widthState = mutableFloatState;
        this.scaleState = mutableFloatState2;
    }

    @Override
    public final Object invoke(Object p) {
        // Width in the upper 32 bits, height in the lower 32 bits
        long j = ((q_2) p).a;
        // Example: packed 0x0000019000000320 gives width 400 and height 800, which yields a scale
        // of about (188 / 0.315 + 800) / 800 ≈ 1.745.
        int i = (int) (j >> 32);
        float f = (float) i;
        int i2 = (int) (j & 4294967295L);
        this.widthState.r(f);
        float tan = (float) Math.tan(Math.toRadians(17.5d));
        // A height of zero or less sets scale to 0 instead of dividing by it.
        if (i2 > 0) {
            // The tangent is floored at 0.01 to keep the divisor positive. tan(17.5°) is about
            // 0.315, so the floor does not apply with this angle.
            float f2 = tan < 0.01f ? 0.01f : tan;
            tan = (((f * 0.47f) / f2) + (float) i2) / ((float) i2);
        } else {
            tan = 0f;
        }
        this.scaleState.r(tan);
        return Unit.INSTANCE;
    }
}
