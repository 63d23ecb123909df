/*
 * Zero-argument callback: $r8$classId 0 returns Unit.INSTANCE, and any other id returns
 * StateFactory.create(null), called again on each invoke.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import state.StateFactory;

public final class NullableOrUnitAction implements Function0 {
    public final int $r8$classId;

    public NullableOrUnitAction(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            default:
                return StateFactory.create(null);
        }
    }
}
