/*
 * Kotlin zero-argument function. Mode 0 calls ig6.a with the target as ig6; any other mode calls
 * tq3.P with it as tq3.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.ig6;
import yads.tq3;

public final class SwitchedSupplier implements Function0 {

    public final int mode;

    /**
     * Both branches read this field, so its runtime type must match the mode chosen at
     * construction.
     */
    public final Object target;

    public SwitchedSupplier(int mode, Object target) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return ig6.a((ig6) target);

            default:

                return tq3.P((tq3) target);

        }

    }

}
