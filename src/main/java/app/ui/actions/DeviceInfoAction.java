/*
 * Zero-argument callback whose value is chosen by kind: Unit.INSTANCE for 0, i1.e0_2.c with nine
 * zero longs and 4095 for 1, gg0.c() for 2, and nq0.j() for any other kind.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.gg0;
import yads.nq0;

public final class DeviceInfoAction implements Function0 {
    public final int kind;

    public DeviceInfoAction(int kind) { this.kind = kind; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return i1.e0_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095);
            }
            case 2: {
                return gg0.c();
            }
            default: {
                return nq0.j();
            }
        }
    }
}
