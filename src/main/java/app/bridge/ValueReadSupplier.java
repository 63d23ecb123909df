/*
 * A supplier picked by kind. Kind 0 returns Deferred.readValue and kind 1 returns
 * Deferred.readLabel, both on a Deferred operand. Any other kind returns AppDefaults.resolve on
 * the operand.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.AppDefaults;
import yads.Deferred;

public final class ValueReadSupplier implements Function0 {
    public final int kind;
    public final Object operand;

    /**
     * The operand's required type depends on kind and is checked only by the casts when invoke
     * runs.
     */
    public ValueReadSupplier(int kind, Object operand) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object operand = this.operand;
        switch (kind) {
            case 0:
                return Deferred.readValue((Deferred) operand);
            case 1:
                return Deferred.readLabel((Deferred) operand);
            default:
                return AppDefaults.resolve((AppDefaults) operand);
        }
    }
}
