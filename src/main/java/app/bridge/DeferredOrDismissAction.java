/*
 * Zero-argument callback: kinds 0 and 1 pass a tq3 target to tq3.m4 or tq3.X0, and any other kind
 * sends the shared Dismiss event instance to a Function1 target.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import yads.tq3;

public final class DeferredOrDismissAction implements Function0 {
    public final Object target;
    public final int kind;

    public DeferredOrDismissAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.m4((tq3) target);
            case 1:
                return tq3.X0((tq3) target);
            // Here the target must be a non-null Function1. The listener's return value is ignored
            // and Unit is returned.
            default:
                ((Function1) target).invoke(ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2.Dismiss.instance);
                return Unit.INSTANCE;
        }
    }
}
