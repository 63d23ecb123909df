/*
 * Stores a NavItem, a selected flag and a click callback so that invoke can repeat
 * FriendsOutSearchScreen.show with the Composer passed to it.
 */
package app.overlay2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import app.ads.nativead.NavItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class OptionLambda implements Function2 {
    public final NavItem item;
    public final boolean selected;
    public final Function0 onClick;

    public OptionLambda(NavItem item, boolean selected, Function0 onClick, int i) {
        this.item = item;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The constructor's int argument is not kept, so the forwarded mask is always
        // updateChangedFlags(1), whatever value was passed in. The Integer given to invoke is
        // ignored as well.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        FriendsOutSearchScreen.show(this.item, this.selected, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
