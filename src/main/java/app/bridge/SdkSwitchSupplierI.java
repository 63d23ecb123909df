/*
 * Binds a tq3 and a mode. Invoke calls tq3.m1 on the target for mode 0 and tq3.Z9 for any other
 * value.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class SdkSwitchSupplierI implements Function0 {

    /**
     * Never changes after construction, so one instance always takes the same branch.
     */
    public final int mode;

    public final tq3 target;

    public SdkSwitchSupplierI(tq3 target, int mode) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.m1(target);

            default:

                return tq3.Z9(target);

        }

    }

}
