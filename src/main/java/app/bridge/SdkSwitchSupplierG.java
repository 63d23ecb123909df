/*
 * Kotlin zero-argument function that calls tq3.D on the captured target for mode 0 and tq3.t2 for
 * any other mode.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class SdkSwitchSupplierG implements Function0 {

    public final int mode;

    public final tq3 target;

    public SdkSwitchSupplierG(tq3 target, int mode) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.D(target);

            // Covers every mode except 0, negative values included.
            default:

                return tq3.t2(target);

        }

    }

}
