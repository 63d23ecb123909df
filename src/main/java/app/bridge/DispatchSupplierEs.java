/*
 * A Function0 choosing between two static calls on its tq3 target. Mode 0 uses tq3.I3; any other
 * mode uses tq3.m0.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DispatchSupplierEs implements Function0 {
    public final int mode;
    public final tq3 target;

    public DispatchSupplierEs(tq3 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case  0: return tq3.I3(target);
            default: return tq3.m0(target);
        }
    }
}
