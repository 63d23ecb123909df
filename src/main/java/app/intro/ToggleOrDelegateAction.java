/*
 * Zero-argument action whose behaviour depends on mode. Mode 0 flips a Boolean held in a
 * MutableState; mode 1 and every other mode delegate to static calls on target.
 */
package app.intro;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import yads.gf0;
import yads.nq0;

public final class ToggleOrDelegateAction implements Function0 {
    public final Object target;
    public final int mode;

    public ToggleOrDelegateAction(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // target must match the type that its mode expects, or the cast throws. For example, mode
        // 0 with a state holding true sets it to false, and mode 7 takes the default nq0.x branch.
        switch (mode) {
            case 0:
                MutableState state = (MutableState) target;
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 1:
                return gf0.b((gf0) target);
            default:
                return nq0.x((nq0) target);
        }
    }
}
