/*
 * On each invocation, passes the captured scope and a new ScrollResetCoroutine bound to the
 * comments state to zp.g_2.b, then returns Unit. No instance is reused between calls.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchCoroutineAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final k0.m0_2 commentsState;

    public LaunchCoroutineAction(kotlinx.coroutines.CoroutineScope coroutineScope, k0.m0_2 stateProvider) {
        this.scope = coroutineScope;
        this.commentsState = stateProvider;
    }

    @Override
    public final Object invoke() {
        zp.g_2.b(this.scope, null, null, new ScrollResetCoroutine(this.commentsState, null), 3);
        return Unit.INSTANCE;
    }
}
