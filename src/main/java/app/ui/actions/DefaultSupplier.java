/*
 * Function0 that returns Unit for kind 0 and for kind 1, and the result of gf0.h() for any other
 * kind, so only other kind values reach gf0.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.gf0;

public final class DefaultSupplier implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return gf0.h();
        }
    }

    public DefaultSupplier(int kind) {
        this.kind = kind;
    }
}
