/*
 * A supplier bound to one Deferred. Kind 0 returns Deferred.countItems, and any other kind returns
 * Deferred.countEntries.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

public final class ItemCountSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    /**
     * Kind is fixed at construction, so each instance always takes the same branch.
     */
    public ItemCountSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.countItems(target);
            default:
                return Deferred.countEntries(target);
        }
    }
}
