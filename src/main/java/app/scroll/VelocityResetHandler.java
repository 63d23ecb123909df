/*
 * On each call, takes the state's current value, resets it to zero and passes the old value to the
 * callback.
 */
package app.scroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VelocityResetHandler implements Function1 {
    public final Defaults state;
    public final Function1 callback;

    public VelocityResetHandler(Defaults state, Function1 callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        ((Long) obj).longValue();
        float currentVelocity = this.state.value;
        // The reset happens before the callback runs, so anything the callback does sees zero in
        // the state.
        this.state.value = 0.0F;
        this.callback.invoke(currentVelocity);
        return Unit.INSTANCE;
    }
}
