/*
 * Writes the upper half of a packed unsigned value into an integer state, unless it was built
 * locked.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import unit.UnsignedInt;

public final class IntStateSetter implements Function1 {
    public final boolean locked;
    public final MutableState state;

    public IntStateSetter(MutableState state, boolean locked) {
        this.locked = locked;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        UnsignedInt unsignedInt = (UnsignedInt) obj;
        // When locked is true the state keeps its old value and the input is ignored.
        if (!this.locked) {
            // For example, a value of 0x0000000500000003 stores 5.
            this.state.setValue(Integer.valueOf((int) (unsignedInt.value >> 32)));
        }
        return Unit.INSTANCE;
    }
}
