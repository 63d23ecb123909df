/*
 * Runs the onDone callback either right away or by passing a DelayedInvokeLambda, built from the
 * comments state and the callback, to zp.g_2.b with the captured scope.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CheckStickersAction implements Function0 {
    public final boolean hasComments;
    public final k0.m0_2 commentsState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Function0 onDone;

    public CheckStickersAction(boolean z, k0.m0_2 stateProvider, kotlinx.coroutines.CoroutineScope coroutineScope, Function0 function0) {
        this.hasComments = z;
        this.commentsState = stateProvider;
        this.scope = coroutineScope;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        boolean z = this.hasComments;
        Function0 function0 = this.onDone;
        // onDone runs directly when hasComments is false, or when both h() and i() on the state
        // are zero or less. The callback is deferred only when comments exist and either value is
        // positive.
        if (z) {
            k0.m0_2 stateProvider = this.commentsState;
            if (stateProvider.h() > 0 || stateProvider.i() > 0) {
                zp.g_2.b(this.scope, null, null, new DelayedInvokeLambda(stateProvider, function0, null), 3);
            } else {
                function0.invoke();
            }
        } else {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
