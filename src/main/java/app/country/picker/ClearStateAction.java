/*
 * Runs one of three actions by kind: invoke a wrapped callback, set a MutableState to null, or
 * pass the target to static tq3.Q7 and return its result.
 */
package app.country.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import yads.tq3;

public final class ClearStateAction implements Function0 {
    public final int kind;
    public final Object target;

    public ClearStateAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 1:
                ((MutableState) this.target).setValue(null);
                return Unit.INSTANCE;
            default:
                return tq3.Q7((tq3) this.target);
        }
    }
}
