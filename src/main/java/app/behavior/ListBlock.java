/*
 * Composable lambda that calls BehaviorTrackerKt.ProvideBehaviorTracker with the stored tracker
 * and list state. It ignores both the constructor's changed value and changedArg, and always
 * passes g3_2.a(49).
 */
package app.behavior;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class ListBlock implements en.n_2 {
    public final BehaviorTracker state;
    public final z1.i_2 listState;

    public ListBlock(BehaviorTracker state, z1.i_2 listState, int changed) {
        this.state = state;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        BehaviorTrackerKt.ProvideBehaviorTracker(this.state, this.listState, (p1.o_2) composerArg, g3_2.a(49));
        return Unit.INSTANCE;
    }
}
