/*
 * Keeps a tq3 and a mode, with the target passed first. Invoke returns tq3.D4(target) for mode 0
 * and tq3.d2(target) otherwise.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DispatchSupplierEu implements Function0 {
    public final int mode;
    public final tq3 target;

    public DispatchSupplierEu(tq3 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case  0: return tq3.D4(target);
            default: return tq3.d2(target);
        }
    }
}
