/*
 * Callback with two behaviours chosen by kind. Kind 0 hands the stored action, wrapped in a
 * ClearStateAction, to a Function1 target, so the receiver decides when to run it. Any other kind
 * runs the action directly, but only while the counter read below is zero.
 */
package app.country.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.j2_2;
import androidx.compose.runtime.j3_2;

public final class DeferredCallbackAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Function0 action;

    public DeferredCallbackAction(Object target, Function0 action, int kind) {
        this.kind = kind;
        this.target = target;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(new ClearStateAction(0, this.action));
                return Unit.INSTANCE;
            default:
                j2_2 pendingCounter = (j2_2) this.target;
                // In this branch action must be a j3_2, or the cast throws ClassCastException.
                j3_2 task = (j3_2) this.action;
                // Runs the task only when nothing is pending.
                if (pendingCounter.a.get() == 0) {
                    task.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
