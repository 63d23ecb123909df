/*
 * A Function0 holding a tq3 and a mode, with the target first. Mode 0 returns tq3.b(target); any
 * other value returns tq3.J9(target).
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DispatchSupplierFq implements Function0 {
    public final int mode;
    public final tq3 target;

    public DispatchSupplierFq(tq3 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case  0: return tq3.b(target);
            default: return tq3.J9(target);
        }
    }
}
