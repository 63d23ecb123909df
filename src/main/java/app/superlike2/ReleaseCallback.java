/*
 * If pendingState holds a Function1, invoking clears it, sets resultState to TRUE, calls
 * scope.a(0) and then gives the function DragDirection.Right. When the state holds null, invoke
 * does nothing.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReleaseCallback implements Function0 {
    public final androidx.compose.runtime.MutableState pendingState;
    public final w2.a_2 scope;
    public final androidx.compose.runtime.MutableState resultState;

    public ReleaseCallback(androidx.compose.runtime.MutableState state, w2.a_2 scope, androidx.compose.runtime.MutableState state2) {
        this.pendingState = state;
        this.scope = scope;
        this.resultState = state2;
    }

    @Override
    public final Object invoke() {
        Function1 state = (Function1) this.pendingState.getValue();
        if (state != null) {
            // The pending value is cleared before the call, so a nested or repeated invoke finds
            // null and does not deliver the direction twice.
            this.pendingState.setValue(null);
            Boolean state3 = Boolean.TRUE;
            this.resultState.setValue(state3);
            this.scope.a(0);
            state.invoke(DragDirection.Right);
        }
        return Unit.INSTANCE;
    }
}
