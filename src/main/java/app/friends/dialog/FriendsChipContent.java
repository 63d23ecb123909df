/*
 * Captures the arguments of one OutgoingFriendRequestSection.OutgoingFriendRequestItem call and
 * repeats that call when invoked with a composer. The changed value passed in is unboxed and
 * dropped. The stored changeFlags, with bit 0 set, are forwarded in its place.
 */
package app.friends.dialog;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.data.FriendData;

public final class FriendsChipContent implements Function2 {

    public final int changeFlags;
    public final FriendData friend;
    public final boolean selected;
    /**
     * Holds a Function1, which is passed as the item's third argument between selected and
     * onSelect.
     */
    public final Function1 compact;
    public final Function1 onSelect;

    public FriendsChipContent(FriendData friend, boolean selected, Function1 compact, Function1 onSelect, int changeFlags) {
        this.friend = friend;
        this.selected = selected;
        this.compact = compact;
        this.onSelect = onSelect;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);

        OutgoingFriendRequestSection.OutgoingFriendRequestItem(friend, selected, compact, onSelect, composer2, changed2);
        return Unit.INSTANCE;
    }
}
