/*
 * A supplier bound to one Deferred. Kind 0 returns Deferred.listItems, and any other kind returns
 * Deferred.listEntries.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

public final class ListSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    /**
     * The target comes first and kind second, the reverse of the field declaration order.
     */
    public ListSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.listItems(target);
            default:
                return Deferred.listEntries(target);
        }
    }
}
