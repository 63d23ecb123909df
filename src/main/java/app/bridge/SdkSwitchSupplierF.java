/*
 * Kotlin zero-argument function whose constructor-fixed mode picks one of two tq3 calls or an nq0
 * call on the captured target.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.nq0;
import yads.tq3;

public final class SdkSwitchSupplierF implements Function0 {

    public final int mode;

    /**
     * Typed as Object because its class depends on mode: tq3 for modes 0 and 1, nq0 for others. A
     * mismatch throws ClassCastException in invoke.
     */
    public final Object target;

    public SdkSwitchSupplierF(int mode, Object target) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.B((tq3) this.target);

            case 1:

                return tq3.g1((tq3) this.target);

            default:

                return nq0.z((nq0) this.target);

        }

    }

}
