/*
 * A supplier bound to one Deferred. Kind 0 returns Deferred.fetchProfile, and any other kind
 * returns Deferred.fetchSettings.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

public final class FetchSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    public FetchSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.fetchProfile(target);
            // Every nonzero kind, negatives included, takes this branch.
            default:
                return Deferred.fetchSettings(target);
        }
    }
}
