/*
 * Returns a Float fraction derived from the comments list state and two int states. The result is
 * 0 unless both int states are non-zero and sm.t_2.J yields an item whose a() is not 0.
 */
package photoviewer3;

import kotlin.jvm.functions.Function0;

public final class ScrollFractionFunction implements Function0 {
    public final k0.m0_2 commentsState;
    public final float threshold;
    public final p1.b2_2 offsetState;
    public final p1.b2_2 heightState;

    public ScrollFractionFunction(k0.m0_2 stateProvider, float f, p1.b2_2 mutableIntState, p1.b2_2 mutableIntState2) {
        this.commentsState = stateProvider;
        this.threshold = f;
        this.offsetState = mutableIntState;
        this.heightState = mutableIntState2;
    }

    @Override
    public final Object invoke() {
        Integer itemValue;
        float f = 0.0f;
        // The result stays 0 if offsetState or heightState reads 0, if sm.t_2.J returns null, or
        // if that item's a() is 0.
        if (!(this.offsetState.v() == 0 || this.heightState.v() == 0)) {
            k0.m0_2 lazyListState = this.commentsState;
            k0.l_2 item = sm.t_2.J(lazyListState.j().j());
            if (item != null) {
                itemValue = Integer.valueOf(item.a());
            } else {
                itemValue = null;
            }
            if (itemValue != null) {
                if (itemValue.intValue() != 0) {
                    // When h() is positive the result is 1. Otherwise (i() minus (height minus 2
                    // times threshold)) divided by threshold goes to kn.k_2.k with bounds 0 and 1.
                    // For example, height 500, threshold 50 and i() 425 give (425 - 400) / 50 =
                    // 0.5.
                    f = lazyListState.h() > 0 ? 1.0f : kn.k_2.k((lazyListState.i() - (((float) this.heightState.v()) - this.threshold - this.threshold)) / this.threshold, 0.0f, 1.0f);
                }
            }
        }
        return Float.valueOf(f);
    }
}
