/*
 * Function0 whose result depends on kind: 0 yields null, 1 yields gf0.n(), and every other value
 * yields cj.c_2.i applied to Boolean.FALSE.
 */
package app.core;

import kotlin.jvm.functions.Function0;

import yads.gf0;

public final class ValueSupplier implements Function0 {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return null;
        }
        if (i != 1) {
            return cj.c_2.i(Boolean.FALSE);
        }
        return gf0.n();
    }
}
