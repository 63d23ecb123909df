package app.ui.actions;

import app.dramevia.LikeKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Id 0 returns Unit. Any other id returns the number of LikeKind entries as an Integer.
 */
public final class SizeOrUnitAction implements Function0 {
    public final int $r8$classId;

    public SizeOrUnitAction(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Integer.valueOf(LikeKind.getEntries().size());
        }
    }
}
