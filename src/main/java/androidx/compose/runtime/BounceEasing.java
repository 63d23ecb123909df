/*
 * Implements three interfaces with one class: a predicate whose input type depends on caseId, a
 * cancel that does nothing, and an easing curve that maps a fraction to a bouncing value.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.f_2;

import yads.hs1;
import yads.l66;
import yads.q52;

public final class BounceEasing implements f_2, l66, y.f0_2 {
    public final int caseId;

    public BounceEasing(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public boolean a(Object value) {
        // caseId 1 unboxes the value as a Long, and every other id unboxes it as a Double, so a
        // value of the wrong box type throws ClassCastException.
        switch (this.caseId) {
            case 1:
                return hs1.a(((Long) value).longValue());
            default:
                return q52.a(((Double) value).doubleValue());
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public float a(float fraction) {
        // The curve joins four parabolas that share the 7.5625 factor, with breaks at 4/11, 8/11
        // and 10/11. For example, 0.5 falls in the second arc: the shift is -0.04545, squared and
        // scaled it gives 0.015625, and adding 0.75 yields 0.765625.
        float firstSegment = 7.5625f * fraction * fraction;
        if (fraction < 0.36363637f) {
            return firstSegment;
        }
        if (fraction < 0.72727275f) {
            float shifted = fraction - 0.54545456f;
            return (7.5625f * shifted * shifted) + 0.75f;
        }
        // The last arc is tested before the third. At fraction 1 the shift is 0.04545, which gives
        // 0.015625 + 0.984375 = 1.0 exactly.
        if (fraction >= 0.90909094f) {
            float shifted = fraction - 0.95454544f;
            return (7.5625f * shifted * shifted) + 0.984375f;
        }
        float shifted = fraction - 0.8181818f;
        return (7.5625f * shifted * shifted) + 0.9375f;
    }
}
