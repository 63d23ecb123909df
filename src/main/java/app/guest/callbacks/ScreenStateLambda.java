/*
 * Restart lambda that redraws the fragment's empty state with the captured state and flags when
 * Compose recomposes this scope.
 */
package app.guest.callbacks;

import app.empty.EmptyState;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenStateLambda implements kotlin.jvm.functions.Function2 {
    public final GuestListFragment owner;
    public final EmptyState.EmptyData state;
    public final int flags;

    public ScreenStateLambda(GuestListFragment owner, EmptyState.EmptyData state, int flags) {
        this.owner = owner;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).intValue();

        ln.k_2<Object>[] kPropertyArr = GuestListFragment.delegatedProperties7;
        // ORing in 1 forces the call, so flags 0 becomes 1 and flags 4 becomes 5, and
        // renderEmptyState runs even if its inputs look unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        owner.renderEmptyState(state, composer, changed);

        return Unit.INSTANCE;
    }
}
