/*
 * Kotlin zero-argument function that returns tq3.E3 of the captured target for mode 0, and tq3.i0
 * of it otherwise.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class SdkSwitchSupplierJ implements Function0 {

    public final int mode;

    public final tq3 target;

    public SdkSwitchSupplierJ(tq3 target, int mode) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.E3(target);

            // Taken by each mode other than 0.
            default:

                return tq3.i0(target);

        }

    }

}
