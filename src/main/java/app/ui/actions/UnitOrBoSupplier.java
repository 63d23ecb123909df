/*
 * Function0 that returns Unit when kind is 0; every other kind returns the result of the
 * no-argument bo1.a().
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.bo1;

public final class UnitOrBoSupplier implements Function0 {
    public final int kind;

    public UnitOrBoSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i != 0) {
            return bo1.a();
        }
        return Unit.INSTANCE;
    }
}
