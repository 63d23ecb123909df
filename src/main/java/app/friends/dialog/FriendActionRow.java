/*
 * Holds the arguments of one FriendRowRenderer.renderFriendRow call so that invoking it with a
 * composer repeats that call. Only the composer comes from the invocation. The changed value
 * passed in is unboxed and then dropped, and the stored changeFlags are forwarded instead.
 */
package app.friends.dialog;

import app.util.FriendRowRenderer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.data.FriendData;

public final class FriendActionRow implements Function2 {

    public final int changeFlags;
    public final FriendData friend;
    public final boolean selected;
    public final Function1 onSelect;
    public final Function1 onOpen;
    public final Function1 onRemove;

    public FriendActionRow(FriendData friend, boolean selected, Function1 onSelect, Function1 onOpen, Function1 onRemove, int changeFlags) {
        this.friend = friend;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onOpen = onOpen;
        this.onRemove = onRemove;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // Setting the lowest bit marks the call as forced in Compose's changed-flag convention, so
        // the row recomposes even when its arguments compare equal.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);

        FriendRowRenderer.renderFriendRow(friend, selected, onSelect, onOpen, onRemove, composer2, changed2);
        return Unit.INSTANCE;
    }
}
