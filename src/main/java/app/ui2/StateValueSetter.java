/*
 * Function1 that writes its argument, cast to z_2, into the captured d2_2 state and returns Unit.
 */
package app.ui2;

import f3.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;

public final class StateValueSetter implements Function1 {
    public final /* synthetic */ d2_2 state;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a z_2 throws ClassCastException before the state changes. A null
        // argument passes the cast and is stored.
        this.state.setValue((z_2) obj);
        return Unit.INSTANCE;
    }

    public StateValueSetter(d2_2 state) {
        this.state = state;
    }
}
