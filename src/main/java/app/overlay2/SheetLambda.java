package app.overlay2;

import app.ads.nativead.NavItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.g3_2;

public final class SheetLambda implements en.n_2 {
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
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // FriendsInSearchScreen.show always gets flags built from the constant 1; the
        // constructor's int does not reach it, only item, expanded and onDismiss.
        int updateChangedFlags = g3_2.a(1);
        FriendsInSearchScreen.show(this.item, this.expanded, this.onDismiss, composer, updateChangedFlags);
        return Unit.a;
    }
}
