/*
 * Returns tq3.O2 of the stored tq3 when mode is 0, otherwise tq3.f1 of it, evaluated anew on each
 * invoke.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class SdkSwitchSupplierH implements Function0 {

    public final int mode;

    public final tq3 target;

    public SdkSwitchSupplierH(tq3 target, int mode) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.O2(target);

            // All nonzero modes fall through to this call.
            default:

                return tq3.f1(target);

        }

    }

}
