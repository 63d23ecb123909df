/*
 * Zero-argument wrapper around an optional action. With classId 0 a null action is a no-op; with
 * any other classId the action is invoked directly. Both paths return Unit.
 */
package app.velsavik.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NullableAction implements Function0 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final Function0 action;

    public NullableAction(int classId, Function0 action) {
        this.classId = classId;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                if (this.action != null) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
