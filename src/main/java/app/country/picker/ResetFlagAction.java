/*
 * Runs one of three actions by kind: set a MutableState to false, return the result of s() on an
 * m9.b_2 target, or pass the target to static tq3.w7 and return its result.
 */
package app.country.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import yads.tq3;

public final class ResetFlagAction implements Function0 {
    public final int kind;
    public final Object target;

    public ResetFlagAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // Unlike the other branches, this result is not Unit but whatever s() returns.
                return ((m9.b_2) this.target).s();
            default:
                return tq3.w7((tq3) this.target);
        }
    }
}
