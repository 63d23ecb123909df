package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

/**
 * A supplier bound to one Deferred. Kind 0 returns Deferred.loadState, and any other kind returns
 * Deferred.loadSnapshot.
 */
public final class StateLoadSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    public StateLoadSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.loadState(target);
            default:
                // Every nonzero kind, negatives included, takes this branch.
                return Deferred.loadSnapshot(target);
        }
    }
}
