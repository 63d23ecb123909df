/*
 * Runs one of five no-argument actions, picked by switch_field, on the object held in
 * switch_target. The caller must pair each index with a target of the matching type, or the cast
 * in invoke throws ClassCastException when the action runs.
 */
package app.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

import yads.tq3;
import yads.wq0;

public final class SwitchedAction0 implements Function0 {
    public final int switch_field;
    public final Object switch_target;

    public SwitchedAction0(int i, Object o) {
        this.switch_field = i;
        this.switch_target = o;
    }

    @Override
    public Object invoke() {
        switch (this.switch_field) {
            case 0: {
                CallUserFragment fragment = (CallUserFragment) this.switch_target;
                // Case 0 reads the fragment's userId value as a Number and passes its long value
                // to a new CallUserViewModel.
                return new CallUserViewModel(((Number) fragment.userId.getValue()).longValue());
            }
            case 1:
                ((WebRTCCallActivity) this.switch_target).getViewModel().onCallAction();
                return Unit.INSTANCE;
            case 2:
                h3.s_2.a((l1.a_2) this.switch_target);
                return Unit.INSTANCE;
            case 3:
                return tq3.K8((tq3) this.switch_target);
            // Every index other than 0 to 3 comes here, so the target must then be a wq0.
            default:
                return wq0.c((wq0) this.switch_target);
        }
    }
}
