/*
 * Supplier bound to one tq3 instance. Kind 0 returns tq3.u0 on it, and any other kind returns
 * tq3.D0. The call happens only when invoke runs, not at construction.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DeferredSupplierA implements Function0 {
    public final tq3 deferred;
    public final int kind;

    public DeferredSupplierA(tq3 deferred, int kind) {
        this.kind = kind;
        this.deferred = deferred;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.u0((tq3) deferred);
            default:
                return tq3.D0((tq3) deferred);
        }
    }
}
