/*
 * A Function0 whose target type depends on mode. Modes 0 and 1 cast it to tq3 for tq3.C4 and
 * tq3.c2; any other mode casts it to nq0 for nq0.e.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.nq0;
import yads.tq3;

public final class DispatchSupplierDu implements Function0 {
    public final int mode;
    public final Object target;

    public DispatchSupplierDu(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case  0: return tq3.C4((tq3) target);
            case  1: return tq3.c2((tq3) target);
            default: return nq0.e((nq0) target);
        }
    }
}
