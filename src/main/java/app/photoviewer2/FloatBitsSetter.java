package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import geometry.PackedOffset;
import androidx.compose.runtime.MutableState;

/**
 * Stores only the upper half of the packed offset as a Float. The lower 32 bits are discarded.
 */
public final class FloatBitsSetter implements Function1 {
    public final MutableState state;

    public FloatBitsSetter(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // the x coordinate is stored as float bits in the upper 32 bits
        this.state.setValue(Float.intBitsToFloat((int) (((PackedOffset) obj).value >> 32)));
        return Unit.INSTANCE;
    }
}
