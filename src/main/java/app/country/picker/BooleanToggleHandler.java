/*
 * Handles a Boolean callback against one shared MutableState: kind 0 ignores the received value
 * and flips the stored Boolean, while any other kind stores the received value.
 */
package app.country.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class BooleanToggleHandler implements Function1 {
    public final int kind;
    public final MutableState state;

    public BooleanToggleHandler(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean bool = (Boolean) value;
        switch (kind) {
            case 0:
                // A null argument throws NullPointerException here, before the state is touched.
                bool.getClass();
                // The state must already hold a non-null Boolean, since it is unboxed; for example
                // true becomes false.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                // Unboxing rejects a null argument before it can be stored.
                bool.booleanValue();
                state.setValue(bool);
                return Unit.INSTANCE;
        }
    }
}
