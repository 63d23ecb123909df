/*
 * Zero-argument supplier keyed by selector, with target cast to a different type in each case.
 * Selector 0 closes a TelreTecFragment's screen and 1 computes a packed offset from an e1.k_2.
 * Selector 2 returns the list held in an r4_2 or null, 3 delegates to rf5.a, and any other value
 * to tq3.d8.
 */
package app.telretec;

import app.base.BaseFragment;

import app.textfield.selection.y_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.r4_2;

import yads.rf5;
import yads.tq3;
import yads.yl0;

public final class RatingListProvider implements Function0 {
    public final int selector;
    public final Object target;

    public RatingListProvider(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    BaseFragment fragment = (TelreTecFragment) target;
                    fragment.closeScreen();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    e1.k_2 manager = (e1.k_2) target;
                    m2.d_2 offset;
                    // The position is computed only when u is set or the y_2.a_2 value in s.r is
                    // Touch; every other case returns the empty offset.
                    if (!manager.u && (y_2.a_2) manager.s.r.getValue() != y_2.a_2.Touch) {
                        // both packed coordinates are NaN: no position
                        offset = new m2.d_2(9205357640488583168L);
                    } else {
                        // Combines r, s, t and the a field of the e4.q_2 held in v into one packed
                        // long.
                        long position = e1.g_2.a(manager.r, manager.s, manager.t, ((e4.q_2) manager.v.getValue()).a);
                        offset = new m2.d_2(position);
                    }
                    return offset;
                }
            case 2:
                {
                    r4_2 state = (r4_2) target;
                    // A null state yields null instead of throwing.
                    return state != null ? (List) state.getValue() : null;
                }
            case 3:
                return rf5.a((yl0) target);
            default:
                return tq3.d8((tq3) target);
        }
    }
}
