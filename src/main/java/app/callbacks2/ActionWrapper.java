/*
 * Adapts one no-argument callback to one of three actions chosen by kind: run a wrapped callback,
 * call setValue(null) on a d2_2 target, or pass the target to static tq3.a7 and return its result.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

import yads.tq3;

public final class ActionWrapper implements Function0 {
    public final int kind;
    public final Object target;

    public ActionWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1 takes the default branch; the target must match the kind, or
        // the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                Object action = this.target;
                // A null target makes kind 0 a no-op that still returns Unit.
                if (action != null) {
                    ((Function0) action).invoke();
                }
                return Unit.INSTANCE;
            case 1:
                ((d2_2) this.target).setValue(null);
                return Unit.INSTANCE;
            default:
                return tq3.a7((tq3) this.target);
        }
    }
}
