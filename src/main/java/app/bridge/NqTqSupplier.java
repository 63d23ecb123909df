/*
 * Supplies a value picked by mode: mode 0 calls nq0.R on the source and any other mode calls
 * tq3.o5, so the source's type must fit the mode.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.nq0;
import yads.tq3;

public final class NqTqSupplier implements Function0 {
    public final int mode;
    public final Object source;

    public NqTqSupplier(int i, Object obj) {
        this.mode = i;
        this.source = obj;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return nq0.R((nq0) this.source);
            default:
                return tq3.o5((tq3) this.source);
        }
    }
}
