/*
 * Returns tq3.w4 of the target for mode 0 and tq3.X1 for any other mode, chosen on each call.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class SdkSwitchSupplierB implements Function0 {

    public final int mode;

    public final tq3 target;

    public SdkSwitchSupplierB(tq3 target, int mode) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        // The switch runs on every invoke, so the static call is repeated each time, not cached.
        switch (this.mode) {

            case 0:

                return tq3.w4(target);

            default:

                return tq3.X1(target);

        }

    }

}
