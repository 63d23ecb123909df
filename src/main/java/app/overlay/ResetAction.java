/*
 * Function0 that runs one of three captured actions, chosen by kind. Kind 0 calls a Function1 with
 * null and then clears a state. Kind 1 returns yads.hi0.a applied to the captured object and a
 * Bitmap. Any other kind clears one state and resets another to 0L. The second constructor builds
 * that last reset directly.
 */
package app.overlay;

import androidx.compose.runtime.MutableState;

public final class ResetAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResetAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // kind selects which of the grouped actions runs
        switch (kind) {
            case 0:
                {
                    kotlin.jvm.functions.Function1 dialog = (kotlin.jvm.functions.Function1) first;
                    MutableState floatHolder = (MutableState) second;
                    // The callback runs before the state is set to null, so it still sees the
                    // previous value.
                    dialog.invoke(null);
                    floatHolder.setValue(null);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    yads.hi0 newState = (yads.hi0) first;
                    android.graphics.Bitmap op = (android.graphics.Bitmap) second;
                    // Only this branch returns the call's result instead of Unit.
                    return yads.hi0.a(newState, op);
                }
            default:
                {
                    MutableState floatHolder = (MutableState) second;
                    MutableState state = (MutableState) first;
                    // second is cleared before first is reset, so anything observing first already
                    // finds second null. 0L is boxed to a Long, so first's state should hold Long
                    // values.
                    floatHolder.setValue(null);
                    state.setValue(0L);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * The parameters are taken as (second, first), and kind 2 falls to the default branch. The
     * constructor's first argument is therefore the state set to null, and its second is the state
     * reset to 0L.
     */
    public ResetAction(MutableState second, MutableState first) {
        this.kind = 2;
        this.second = second;
        this.first = first;
    }
}
