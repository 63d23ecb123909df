/*
 * Picks one of two no-argument actions by kind. Kind 0 calls dismiss on the target cast to v2_2
 * and returns Unit, and any other kind returns whatever tq3.d gives for the target.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.bottomsheet.v2_2;

import yads.tq3;

public final class DismissOrDefaultInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public DismissOrDefaultInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return dismiss();
            default:
                return tq3.d((tq3) this.target);
        }
    }

    private final Unit dismiss() {
        ((v2_2) this.target).dismiss();
        return Unit.INSTANCE;
    }
}
