/*
 * Supplies a value from a tq3 picked by mode: mode 0 calls tq3.f4 on the source, and any other
 * mode calls tq3.Q0.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class TqSupplierF implements Function0 {
    public final int mode;
    public final tq3 source;

    /**
     * The source comes first here and the mode second.
     */
    public TqSupplierF(tq3 deferred, int i) {
        this.mode = i;
        this.source = deferred;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return tq3.f4(this.source);
            default:
                return tq3.Q0(this.source);
        }
    }
}
