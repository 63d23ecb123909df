package app.ui.actions;

import app.dramevia.LikeKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 returns Unit. Any other kind returns the number of LikeKind entries as an Integer.
 */
public final class SizeOrUnitAction implements Function0 {
    public final int kind;

    public SizeOrUnitAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return LikeKind.getEntries().size();
        }
    }
}
