/*
 * Function that, for each event it receives, launches a GuestPagingState block built from that
 * event and the view model in the coroutine scope.
 */
package app.ui.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.bottomsheet.v3_2;

public final class LaunchCoroutineLambda implements Function1 {
    public final zp.f0_2 scope;
    public final v3_2 viewModel;

    public LaunchCoroutineLambda(zp.f0_2 scope, v3_2 viewModel) {
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object object) {
        // The argument must be an l2.j0_2, or the cast throws ClassCastException.
        l2.j0_2 event = (l2.j0_2) object;
        GuestPagingState block;
        block = new GuestPagingState(event, viewModel, null);
        // Each call launches a separate block, so repeated events start repeated launches.
        zp.g_2.b(scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
