/*
 * Each invoke starts a new coroutine in the stored scope with the UNDISPATCHED start option,
 * running the stored block inside a fresh UndispatchedBody.
 */
package app.textfield.selection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UndispatchedLauncher implements Function0 {
    public final zp.f0_2 scope;
    public final xm.h_2 block;

    public UndispatchedLauncher(zp.f0_2 coroutineScope, Function1 function1) {
        this.scope = coroutineScope;
        // The block must be an xm.h_2; any other Function1 fails here with ClassCastException.
        this.block = (xm.h_2) function1;
    }

    @Override
    public final Object invoke() {
        zp.g_2.b(this.scope, null, zp.h0_2.UNDISPATCHED, new UndispatchedBody((Function1) this.block, null), 1);
        return Unit.INSTANCE;
    }
}
