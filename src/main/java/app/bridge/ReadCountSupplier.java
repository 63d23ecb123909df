package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

/**
 * A supplier bound to one Deferred. Kind 0 returns Deferred.countUnread, and any other kind
 * returns Deferred.countRead.
 */
public final class ReadCountSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    /**
     * Kind is fixed here, so each instance always reports the same count.
     */
    public ReadCountSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.countUnread(target);
            default:
                return Deferred.countRead(target);
        }
    }
}
