package app.overlay2;

import kotlin.Unit;
import androidx.compose.runtime.g3_2;

public final class WrapperLambda implements en.n_2 {
    public final en.n_2 content;
    public final z1.i_2 slot;
    public final int changedFlags;
    public final int changedFlags2;

    public WrapperLambda(en.n_2 content, z1.i_2 slot, int changedFlags, int changedFlags2) {
        this.content = content;
        this.slot = slot;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Bit 1 is forced only in the first flag word, e.g. 4 becomes 5; changedFlags2 reaches
        // FriendsColumnScaffold.show as given, after the composer.
        int updateChangedFlags = g3_2.a(this.changedFlags | 1);
        FriendsColumnScaffold.show(this.content, this.slot, composer, updateChangedFlags, this.changedFlags2);
        return Unit.a;
    }
}
