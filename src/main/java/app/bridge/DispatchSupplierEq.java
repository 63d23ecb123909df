/*
 * A Function0 over one tq3, with the mode taken second. Mode 0 yields tq3.t(target); all other
 * modes yield tq3.I9(target).
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DispatchSupplierEq implements Function0 {
    public final int mode;
    public final tq3 target;

    public DispatchSupplierEq(tq3 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case  0: return tq3.t(target);
            default: return tq3.I9(target);
        }
    }
}
