/*
 * A supplier bound to one Deferred. Kind 0 returns Deferred.lookupEntry, and any other kind
 * returns Deferred.lookupRecord.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

public final class LookupSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    /**
     * Kind is fixed here, so an instance never switches between its two lookups.
     */
    public LookupSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.lookupEntry(target);
            default:
                return Deferred.lookupRecord(target);
        }
    }
}
