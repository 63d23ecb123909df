/*
 * Function0 that returns Unit when kind is 0, and the result of gf0.j() for every other kind,
 * including negative values.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.gf0;

public final class OptionalSupplierE implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return gf0.j();
        }
    }

    public OptionalSupplierE(int kind) {
        this.kind = kind;
    }
}
