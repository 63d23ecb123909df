/*
 * Zero-argument callback: kinds 0 and 1 pass a tq3 target to tq3.R3 or tq3.B0, and any other kind
 * treats the target as an optional Function0 and runs it.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DeferredOrCallbackAction implements Function0 {

    public final int kind;

    public final Object target;

    public DeferredOrCallbackAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.R3((tq3) target);
            case 1:
                return tq3.B0((tq3) target);
            default:
                Function0 callback = (Function0) target;
                // A null callback is allowed and skipped. In both cases Unit is returned, and the
                // callback's own result is dropped.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
