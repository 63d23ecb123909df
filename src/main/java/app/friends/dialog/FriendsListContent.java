/*
 * Captures the arguments of one IgnoredFriendSection.IgnoredFriendItem call: a friend, a selection
 * flag and two callbacks. Invoking it with a composer repeats the call, passing the stored
 * changeFlags with bit 0 set in place of the changed value it receives.
 */
package app.friends.dialog;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.data.FriendData;

public final class FriendsListContent implements Function2 {

    public final int changeFlags;
    public final FriendData friend;
    public final boolean selected;
    public final Function1 onSelect;
    public final Function1 onOpen;

    public FriendsListContent(FriendData friend, boolean selected, Function1 onSelect, Function1 onOpen, int changeFlags) {
        this.friend = friend;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onOpen = onOpen;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // The unboxed changed argument above is discarded, so a caller cannot alter the flags this
        // call forwards.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);

        IgnoredFriendSection.IgnoredFriendItem(friend, selected, onSelect, onOpen, composer2, changed2);
        return Unit.INSTANCE;
    }
}
