/*
 * Recomposition callback that re-runs GuestListFragment.MiniProfileCard with the changed flags
 * captured at construction; the Integer passed to invoke is only unboxed.
 */
package app.guest.callbacks;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RetryContent implements kotlin.jvm.functions.Function2 {
    public final GuestListFragment screen;
    public final int $changedFlags;

    public RetryContent(GuestListFragment guestListFragment, int i) {
        this.screen = guestListFragment;
        this.$changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        ln.k_2<Object>[] properties = GuestListFragment.delegatedProperties;
        // Bit 0 is forced on before updateChangedFlags: stored flags of 0 become 1, and 4 become
        // 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        this.screen.MiniProfileCard(updateChangedFlags, composer);
        return Unit.INSTANCE;
    }
}
