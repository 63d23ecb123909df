/*
 * Kotlin zero-argument function. Mode 0 passes the target as te_2 to e42.e; any other mode passes
 * it as tq3 to tq3.w9.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.e42;
import yads.te_2;
import yads.tq3;

public final class SwitchedSdkSupplier implements Function0 {

    public final int mode;

    /**
     * Its runtime type must match the mode chosen at construction, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    public SwitchedSdkSupplier(int mode, Object target) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return e42.e((te_2) this.target);

            default:

                return tq3.w9((tq3) this.target);

        }

    }

}
