/*
 * Function0 that returns Unit for kind 0 and, for any other kind, the result of hc3.a called with
 * a null zp.f0_2 argument. MenuScreenComposable uses kind 0.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.hc3;

public final class OptionalHolderSupplier implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return hc3.a((zp.f0_2) null);
        }
    }

    public OptionalHolderSupplier(int kind) {
        this.kind = kind;
    }
}
