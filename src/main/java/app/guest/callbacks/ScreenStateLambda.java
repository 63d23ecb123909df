package app.guest.callbacks;

import app.empty.EmptyState;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class ScreenStateLambda implements en.n_2 {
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
        p1.o_2 composer = (p1.o_2) composerObj;
        ((Integer) changedObj).intValue();

        ln.k_2<Object>[] kPropertyArr = GuestListFragment.delegatedProperties7;
        // The low bit is always forced on: flags 6 becomes 7, and flags 7 stays 7. The incoming
        // changed value is unboxed but otherwise ignored.
        int changed = g3_2.a(flags | 1);
        owner.renderEmptyState(state, composer, changed);

        return Unit.a;
    }
}
