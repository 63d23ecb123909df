/*
 * Zero-argument callback: kind 0 treats the target as an lb_2 and returns lb_2.a, and any other
 * kind treats it as a tq3 and returns tq3.x9.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.lb_2;
import yads.tq3;

public final class LbOrDeferredAction implements Function0 {
    public final Object target;
    public final int kind;

    public LbOrDeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return lb_2.a((lb_2) target);
            default:
                return tq3.x9((tq3) target);
        }
    }
}
