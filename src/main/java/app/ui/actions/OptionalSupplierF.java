/*
 * Function0 that returns Unit for kind 0 and hc3.a() otherwise. MenuScreenComposable builds it
 * with kind 0, so there it is a no-op.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.hc3;

public final class OptionalSupplierF implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return hc3.a();
        }
    }

    public OptionalSupplierF(int kind) {
        this.kind = kind;
    }
}
