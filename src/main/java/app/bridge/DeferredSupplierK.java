/*
 * Supplier bound to one tq3 instance. Kind 0 returns tq3.v4 on it, and any other kind returns
 * tq3.p2. Nothing is evaluated until invoke runs.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DeferredSupplierK implements Function0 {
    public final tq3 deferred;
    public final int kind;

    public DeferredSupplierK(tq3 deferred, int kind) {
        this.kind = kind;
        this.deferred = deferred;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.v4((tq3) deferred);
            default:
                return tq3.p2((tq3) deferred);
        }
    }
}
