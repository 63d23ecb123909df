/*
 * A supplier bound to one Deferred. Kind 0 returns Deferred.loadConfig, and any other kind returns
 * Deferred.loadDetails.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

public final class LoadSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    public LoadSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.loadConfig(target);
            default:
                // Every nonzero kind, negatives included, reaches this call.
                return Deferred.loadDetails(target);
        }
    }
}
