/*
 * Recomposition callback that re-enters GuestListFragment.GuestItem for one row with the index,
 * GuestData and changed flags captured at construction; the Integer given to invoke is only
 * unboxed.
 */
package app.guest.callbacks;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.data.GuestData;

public final class GuestRowContent implements kotlin.jvm.functions.Function2 {
    public final GuestListFragment screen;
    public final int index;
    public final GuestData guest;
    public final int $$changed;

    public GuestRowContent(GuestListFragment guestListFragment, int i, GuestData guestData, int i2) {
        this.screen = guestListFragment;
        this.index = i;
        this.guest = guestData;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        ln.k_2<Object>[] properties = GuestListFragment.delegatedProperties;
        // Bit 0 of the stored flags is forced on, so a stored 6 becomes 7 before
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        this.screen.GuestItem(this.index, this.guest, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
