/*
 * Returns tq3.Z3 of the stored target when mode is 0, and tq3.U1 of it for every other mode.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class SdkSwitchSupplierE implements Function0 {

    public final int mode;

    public final tq3 target;

    public SdkSwitchSupplierE(tq3 target, int mode) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.Z3(target);

            // Any mode value besides 0 selects this call.
            default:

                return tq3.U1(target);

        }

    }

}
