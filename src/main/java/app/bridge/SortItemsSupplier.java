package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

/**
 * A supplier bound to one Deferred. Kind 0 returns Deferred.sortItems, and any other kind returns
 * Deferred.sortResults.
 */
public final class SortItemsSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    /**
     * The target comes first and kind second, the reverse of the field declaration order.
     */
    public SortItemsSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.sortItems(target);
            default:
                return Deferred.sortResults(target);
        }
    }
}
