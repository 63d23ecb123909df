/*
 * A supplier bound to one Deferred. Kind 0 returns Deferred.describe, and any other kind returns
 * Deferred.describeState.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

public final class DescribeSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    /**
     * The target comes first and kind second, the reverse of the (kind, operand) suppliers.
     */
    public DescribeSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.describe(target);
            default:
                return Deferred.describeState(target);
        }
    }
}
