/*
 * A Function0 bound to one tq3 and a mode, with the mode given after the target. Mode 0 returns
 * tq3.v(target), and any other mode returns tq3.da(target).
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DispatchSupplierDr implements Function0 {
    public final int mode;
    public final tq3 target;

    public DispatchSupplierDr(tq3 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case  0: return tq3.v(target);
            default: return tq3.da(target);
        }
    }
}
