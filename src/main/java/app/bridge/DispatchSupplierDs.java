/*
 * A Function0 with three branches on mode. Modes 0 and 1 forward the target to tq3.H3 and tq3.l0;
 * any other mode casts it to i_2 and returns the string form of d on the value c() gives.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import app.search.filter.i_2;
import yads.tq3;

public final class DispatchSupplierDs implements Function0 {
    public final int mode;
    public final Object target;

    public DispatchSupplierDs(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case  0: return tq3.H3((tq3) target);
            case  1: return tq3.l0((tq3) target);
            default: return ((i_2) target).c().d.toString();
        }
    }
}
