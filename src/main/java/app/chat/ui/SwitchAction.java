/*
 * A no-argument callback whose kind picks the action on target. Kind 0 sets a MutableState to
 * false, kind 1 runs an optional callback, and kind 2 and any other kind return the results of
 * tq3.d6 and uw2.a.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;
import yads.uw2;

public final class SwitchAction implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((androidx.compose.runtime.MutableState) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1: {
                Function0 callback = (Function0) target;
                // A null target is allowed for kind 1; then nothing runs and Unit is returned.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2:
                return tq3.d6((tq3) target);
            default:
                return uw2.a((uw2) target);
        }
    }
}
