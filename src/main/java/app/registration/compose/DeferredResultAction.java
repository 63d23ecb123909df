/*
 * Callback with no arguments that dispatches on kind. Kind 0 runs the captured target as a
 * Function0 and returns Unit. Kinds 1 and 2, and every other kind, pass the target to static
 * helpers and return their result.
 */
package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.gf0;
import yads.nq0;
import yads.tq3;

public final class DeferredResultAction implements Function0 {
    // Selects which of the captured actions runs
    public final int kind;
    public final Object target;

    public DeferredResultAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ((Function0) target).invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                return gf0.e((gf0) target);
            case 2:
                return nq0.E((nq0) target);
            // Every kind other than 0, 1 and 2, including negative values, ends up here. The
            // target must then be a tq3, or the cast throws ClassCastException.
            default:
                return tq3.h5((tq3) target);
        }
    }
}
