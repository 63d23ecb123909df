/*
 * Only mode 0 treats the target as nq0 and calls nq0.X; every other mode casts it to tq3 and calls
 * tq3.l5.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.nq0;
import yads.tq3;

public final class DispatchSupplierFj implements Function0 {
    public final int mode;
    public final Object target;

    public DispatchSupplierFj(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case  0: return nq0.X((nq0) target);
            default: return tq3.l5((tq3) target);
        }
    }
}
