package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

/**
 * A supplier bound to one Deferred. Kind 0 returns Deferred.resolveSource, and any other kind
 * returns Deferred.resolveTarget.
 */
public final class ResolveSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    public ResolveSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.resolveSource(target);
            default:
                // Every nonzero kind, negatives included, takes this branch.
                return Deferred.resolveTarget(target);
        }
    }
}
