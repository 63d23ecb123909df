/*
 * Returns a value chosen by kind on each invoke: Unit for 0, a new CustomTypography(0) for 1, so
 * each call gets a fresh instance, and jx4.a() for any other kind.
 */
package app.compose;

import app.theme.CustomTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.jx4;

public final class SupplierAction implements Function0 {
    public final int kind;

    public SupplierAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int type = kind;

        switch (type) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                CustomTypography typography = new CustomTypography(0);
                return typography;
            }
            default: {
                return jx4.a();
            }
        }
    }
}
