/*
 * Kotlin zero-argument function that passes its tq3 to tq3.x0 when mode is 0 and to tq3.Y1 for
 * every other mode.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class SdkSwitchSupplierK implements Function0 {

    public final int mode;

    public final tq3 target;

    public SdkSwitchSupplierK(tq3 target, int mode) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.x0(target);

            // Every nonzero mode, including negative ones, ends up here.
            default:

                return tq3.Y1(target);

        }

    }

}
