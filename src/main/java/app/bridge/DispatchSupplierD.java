package app.bridge;

import kotlin.jvm.functions.Function1;

import app.billing.cards.FormState;
import yads.a62;
import yads.t02;

/**
 * Dispatches to one of two forwarding calls, chosen by {@code mode};
 * the second copies the given state with its phase reset to Idle.
 */
public final class DispatchSupplierD implements Function1 {
    public final int mode;

    public DispatchSupplierD(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object arg) {
        // Only 0 routes to a62 with a t02 argument. Every other mode needs a FormState, or the
        // cast throws.
        switch (mode) {
            case  0: return a62.a((t02) arg);
            default: return FormState.a((FormState) arg, null, null, null, false, null, false, FormState.Phase.Idle, 63);
        }
    }
}
