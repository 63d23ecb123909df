/*
 * No-argument action that, depending on switch_field, either runs a wrapped Function0 or returns
 * an amount from an AmountFragment's arguments.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchedAction0A implements Function0 {
    public final int switch_field;
    public final Object switch_target;

    public SwitchedAction0A(int i, Object o) {
        this.switch_field = i;
        this.switch_target = o;
    }

    @Override
    public Object invoke() {
        if (this.switch_field != 0) {
            ((Function0) this.switch_target).invoke();
            return Unit.INSTANCE;
        }
        Fragment fragment = (AmountFragment) this.switch_target;
        // Returns the boxed int stored under ARG_AMOUNT, or 0 when the key is absent.
        // requireArguments throws if the fragment has no arguments bundle.
        return fragment.requireArguments().getInt("ARG_AMOUNT", 0);
    }
}
