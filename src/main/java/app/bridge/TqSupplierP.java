/*
 * Supplies a value from a tq3 picked by mode: mode 0 calls tq3.p1 on the source, and any other
 * mode calls tq3.o0.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class TqSupplierP implements Function0 {
    public final int mode;
    public final tq3 source;

    /**
     * The source comes first here and the mode second.
     */
    public TqSupplierP(tq3 deferred, int i) {
        this.mode = i;
        this.source = deferred;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return tq3.p1(this.source);
            default:
                return tq3.o0(this.source);
        }
    }
}
