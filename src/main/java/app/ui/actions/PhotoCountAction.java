/*
 * Zero-argument callback: kind 0 returns Unit.INSTANCE, and any other kind returns the size of
 * LikeListType.getEntries() boxed as an Integer.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dramevia.LikeListType;

public final class PhotoCountAction implements Function0 {
    public final int kind;

    public PhotoCountAction(int kind) { this.kind = kind; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                return LikeListType.getEntries().size();
            }
        }
    }
}
