/*
 * Supplier bound to one tq3 instance. Kind 0 returns tq3.y3 on it, and any other kind returns
 * tq3.pa. Nothing is evaluated until invoke runs.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DeferredSupplierD implements Function0 {
    public final tq3 deferred;
    public final int kind;

    public DeferredSupplierD(tq3 deferred, int kind) {
        this.kind = kind;
        this.deferred = deferred;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.y3((tq3) deferred);
            default:
                return tq3.pa((tq3) deferred);
        }
    }
}
