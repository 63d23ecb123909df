/*
 * A supplier with three behaviours. Kind 0 returns Deferred.countLikes and kind 1 returns
 * Deferred.hasLikes. Any other kind reports whether a ScrollContainer's scroller has a positive
 * max value.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.Deferred;

import ui.ScrollContainer;

public final class LikesSupplier implements Function0 {
    public final int kind;
    public final Object operand;

    public LikesSupplier(int kind, Object operand) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Deferred.countLikes((Deferred) operand);
            case 1:
                return Deferred.hasLikes((Deferred) operand);
            default:
                // The result is a boxed Boolean: a max value of 0 gives false, and 1 or more gives
                // true.
                return ((ScrollContainer) operand).scroller.getMaxValue() > 0;
        }
    }
}
