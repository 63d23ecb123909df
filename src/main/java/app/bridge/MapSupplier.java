/*
 * A supplier bound to one Deferred. Kind 0 returns Deferred.mapEntries, and any other kind returns
 * Deferred.mapResult.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

public final class MapSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    public MapSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.mapEntries(target);
            default:
                // Every nonzero kind, negatives included, takes this branch.
                return Deferred.mapResult(target);
        }
    }
}
