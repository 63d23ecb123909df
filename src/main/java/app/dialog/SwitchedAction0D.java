/*
 * Action that dismisses a CallErrorDialog when switch_field is zero and otherwise returns tq3.f9
 * applied to the target.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class SwitchedAction0D implements Function0 {
    public final int switch_field;
    public final Object switch_target;

    public SwitchedAction0D(int i, Object o) {
        this.switch_field = i;
        this.switch_target = o;
    }

    @Override
    public Object invoke() {
        // Any nonzero value selects this branch, so the target must then be a tq3.
        if (this.switch_field != 0) {
            return tq3.f9((tq3) this.switch_target);
        }
        ((CallErrorDialog) this.switch_target).dismiss();
        return Unit.INSTANCE;
    }
}
