/*
 * Holds a NavItem and a changed mask so that invoke can repeat FriendsTabEntry.show for that item
 * with the Composer it receives.
 */
package app.overlay2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import app.ads.nativead.NavItem;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentLambda implements Function2 {
    public final NavItem item;
    public final int changedFlags;

    public ContentLambda(NavItem item, int i) {
        this.item = item;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Setting bit 0 of the stored mask before updateChangedFlags (2 becomes 3) forces the
        // repeated call to recompose. The incoming Integer is not read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FriendsTabEntry.show(this.item, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
