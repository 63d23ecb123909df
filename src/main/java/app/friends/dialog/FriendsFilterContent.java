/*
 * Captures the arguments of one IncomingFriendRequestSection.IncomingFriendRequestItem call,
 * including its three callbacks, and repeats the call when invoked with a composer. The
 * invocation's changed value is unboxed and ignored. The forwarded flags come only from
 * changeFlags, as recorded when this object was built.
 */
package app.friends.dialog;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.data.FriendData;

public final class FriendsFilterContent implements Function2 {

    public final int changeFlags;
    public final FriendData friend;
    public final boolean selected;
    public final boolean compact;
    public final Function1 onSelect;
    public final Function1 onOpen;
    public final Function1 onRemove;

    public FriendsFilterContent(FriendData friend, boolean selected, boolean compact, Function1 onSelect, Function1 onOpen, Function1 onRemove, int changeFlags) {
        this.friend = friend;
        this.selected = selected;
        this.compact = compact;
        this.onSelect = onSelect;
        this.onOpen = onOpen;
        this.onRemove = onRemove;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // OR-ing in 1 sets the force bit, so the item recomposes even when its arguments compare
        // equal.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);

        IncomingFriendRequestSection.IncomingFriendRequestItem(friend, selected, compact, onSelect, onOpen, onRemove, composer2, changed2);
        return Unit.INSTANCE;
    }
}
