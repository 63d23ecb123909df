/*
 * A zero-argument supplier whose operand type depends on kind. Kind 0 expects a Counter for
 * Counter.countOf, and any other kind expects a Deferred for Deferred.countAll.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Counter;
import yads.Deferred;

public final class CountSupplier implements Function0 {
    public final int kind;
    public final Object operand;

    public CountSupplier(int kind, Object operand) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A mismatched operand fails its cast only when invoke runs, not at construction.
                return Counter.countOf((Counter) operand);
            default:
                return Deferred.countAll((Deferred) operand);
        }
    }
}
