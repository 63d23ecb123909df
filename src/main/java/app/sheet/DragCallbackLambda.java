/*
 * Passes each float it receives, paired with the fixed offset in a kn.d_2, to the Function1
 * currently held in the state.
 */
package app.sheet;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragCallbackLambda implements Function1 {
    public final MutableState state;
    public final float offset;

    public DragCallbackLambda(final float offset, final MutableState state) {
        this.state = state;
        this.offset = offset;
    }

    @Override
    public final Object invoke(final Object o) {
        // The state is read on every call, so a callback placed into the state after construction
        // is the one invoked.
        final float value = (Float) o;
        ((Function1) this.state.getValue()).invoke(new kn.d_2(value, this.offset));
        return Unit.INSTANCE;
    }
}
