package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

/**
 * A supplier bound to one Deferred. Kind 0 returns Deferred.openSession, and any other kind
 * returns Deferred.openChannel.
 */
public final class OpenSupplier implements Function0 {
    public final int kind;
    public final Deferred target;

    /**
     * The target comes first and kind second, the reverse of the (kind, operand) suppliers.
     */
    public OpenSupplier(Deferred target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.openSession(target);
            default:
                return Deferred.openChannel(target);
        }
    }
}
