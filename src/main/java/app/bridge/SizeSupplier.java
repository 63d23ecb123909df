package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

/**
 * A supplier bound to one Deferred. Kind 0 returns Deferred.sizeOf, and any other kind returns
 * Deferred.sizeLimit.
 */
public final class SizeSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    public SizeSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.sizeOf(target);
            default:
                // Every nonzero kind, negatives included, takes this branch.
                return Deferred.sizeLimit(target);
        }
    }
}
