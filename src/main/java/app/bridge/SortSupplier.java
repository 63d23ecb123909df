package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

/**
 * A supplier bound to one Deferred. Kind 0 returns Deferred.sortEntries, and any other kind
 * returns Deferred.sortRecords.
 */
public final class SortSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    public SortSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.sortEntries(target);
            default:
                // Every nonzero kind, negatives included, takes this branch.
                return Deferred.sortRecords(target);
        }
    }
}
