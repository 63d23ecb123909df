/*
 * Kotlin zero-argument function that calls tq3.l3 on the captured target for mode 0 and tq3.Y9 for
 * any other mode.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class SdkSwitchSupplierD implements Function0 {

    /**
     * Final and set once in the constructor, so each instance takes one branch.
     */
    public final int mode;

    public final tq3 target;

    public SdkSwitchSupplierD(tq3 target, int mode) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.l3(target);

            default:

                return tq3.Y9(target);

        }

    }

}
