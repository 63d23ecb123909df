package app.overlay2;

import app.ads.nativead.NavItem;
import kotlin.Unit;
import androidx.compose.runtime.g3_2;

public final class ContentLambda implements en.n_2 {
    public final NavItem item;
    public final int changedFlags;

    public ContentLambda(NavItem item, int i) {
        this.item = item;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Unlike the sibling lambdas, this one keeps and reuses the captured int, with bit 1
        // forced: 6 becomes 7.
        int updateChangedFlags = g3_2.a(this.changedFlags | 1);
        FriendsTabEntry.show(this.item, composer, updateChangedFlags);
        return Unit.a;
    }
}
