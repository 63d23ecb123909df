/*
 * Stores a NavItem, an expanded flag and a dismiss callback so that invoke can repeat
 * FriendsInSearchScreen.show with the Composer it receives.
 */
package app.overlay2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import app.ads.nativead.NavItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SheetLambda implements Function2 {
    public final NavItem item;
    public final boolean expanded;
    public final Function0 onDismiss;

    public SheetLambda(NavItem item, boolean expanded, Function0 onDismiss, int i) {
        this.item = item;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The constructor's trailing int is discarded, so the mask is built from the constant 1 on
        // every invoke. The incoming Integer plays no part either.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        FriendsInSearchScreen.show(this.item, this.expanded, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
